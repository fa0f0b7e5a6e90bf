/*
 * Declares an empty class whose unnamed companion object has no members.
 */
package com.es.b2bbakcell.tools

class AZNTool {
    companion object
}
