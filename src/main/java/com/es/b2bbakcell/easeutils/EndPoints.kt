/*
 * Holds the relative endpoint path that TestService requests.
 */
package com.es.b2bbakcell.easeutils

class EndPoints {
    object TestEndPoint{
        val TEST_ENDPOINT: String = "random"
    }
}
