/*
 * Issues and reads expiring text tokens: a payload is wrapped in a Token, Java-serialized,
 * encrypted via Encryption, and Base64-encoded; reading reverses these steps, then rejects expired
 * tokens.
 */
package com.midafen.tokenzz

import java.io.{ByteArrayInputStream, ByteArrayOutputStream, ObjectInputStream, ObjectOutputStream}
import java.util.{Base64, Date}

import javax.crypto.SecretKey

import scala.concurrent.duration._
import scala.util.Try

class TokenService(override val key:SecretKey) extends Encryption {

  def createToken[T](payload:T, livetime:FiniteDuration = 24.hours):String = {
    // Expiry is now plus livetime; the default adds 86,400,000 ms.
    val token = Token(new Date(new Date().getTime + livetime.toMillis), payload)
    encodeToken(token)
  }

  private def encodeToken[T](token:Token[T]):String = {
    val byteArrayOutput = new ByteArrayOutputStream()
    val objectOutput = new ObjectOutputStream(byteArrayOutput)
    objectOutput.writeObject(token)
    Base64.getEncoder.encodeToString(encrypt(byteArrayOutput.toByteArray))
  }

  def getTokenPayload[T](tokenString:String):Try[T] = {
    // Base64, decryption or deserialization errors, and the expiry throw inside map, all end up as
    // Failure.
    Try(decodeToken[T](tokenString)).map { t:Token[T] =>
      // Strict before: a token expiring this exact millisecond still passes.
      if (t.expirationDate.before(new Date())) {
        throw TokenExpiredException()
      } else {
        t.payload
      }
    }
  }

  private def decodeToken[T](token:String):Token[T] = {
    val bytes = decrypt(Base64.getDecoder.decode(token))
    val ois = new ObjectInputStream(new ByteArrayInputStream(bytes))
    ois.readObject().asInstanceOf[Token[T]]
  }
}
