/*
 * Pairs a payload with the moment it expires; TokenService serializes it.
 */
package com.midafen.tokenzz

import java.util.Date

case class Token[T](expirationDate: Date, payload: T)
