/*
 * Two pinning modes: certificate or public key.
 */
package com.es.ease;

public enum PinningType {

    CERTIFICATE, PUBLIC_KEY

}
