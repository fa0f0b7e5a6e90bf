/*
 * Holds a single numeric service id constant, 1001.
 */
package com.es.b2bbakcell.easeutils

class ServiceIDs {
    object IDS{
        val SERVICE_ID: Int = 1001
    }
}
