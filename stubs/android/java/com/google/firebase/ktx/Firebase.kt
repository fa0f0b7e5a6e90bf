// Stand-in for Firebase's Kotlin entry point (firebase-common-ktx is not served whole): the receiver of the
// remoteConfig extension.
package com.google.firebase.ktx

object Firebase
