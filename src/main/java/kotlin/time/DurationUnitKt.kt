/*
 * Declares an empty class whose behavior comes entirely from its superclass.
 */
package kotlin.time

import unnamed.oq0

class DurationUnitKt : oq0() { }
