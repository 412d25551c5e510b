package com.midafen.tokenzz

import javax.crypto.KeyGenerator

import scala.concurrent.duration._

// Plays the caller: issues a token for the text given as arguments and reads it back
object Example {
  def main(args: Array[String]): Unit = {
    val service = new TokenService(KeyGenerator.getInstance("AES").generateKey())
    val token = service.createToken(args.mkString(" "))
    println(s"token: $token")
    println(s"payload: ${service.getTokenPayload[String](token)}")
    println(s"expired: ${service.getTokenPayload[String](service.createToken("old", -1.minute))}")
  }
}
