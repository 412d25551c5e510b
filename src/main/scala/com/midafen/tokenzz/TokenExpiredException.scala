/*
 * Thrown when a decoded token's expiration date has already passed.
 */
package com.midafen.tokenzz

case class TokenExpiredException(message: String = "Token expired") extends Exception(message)
