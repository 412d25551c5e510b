/*
 * Checks that TokenService reads a token's payload back as Success, reports a token created with a
 * negative lifetime as Failure(TokenExpiredException()), and fails other bad tokens with a
 * different error. JUnit makes a new instance for each test, so each test gets a new random AES
 * key.
 */
package com.midafen.tokenzz

import javax.crypto.KeyGenerator

import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

import scala.concurrent.duration._
import scala.util.{Failure, Success}

class TokenServiceTest {
  private def newService = new TokenService(KeyGenerator.getInstance("AES").generateKey())
  private val service = newService

  @Test def readsPayloadBack(): Unit =
    assertEquals(Success("alice"), service.getTokenPayload[String](service.createToken("alice")))

  @Test def refusesExpiredToken(): Unit =
    assertEquals(Failure(TokenExpiredException()), service.getTokenPayload[String](service.createToken("alice", -1.second)))

  @Test def refusesBadToken(): Unit =
    // The third token comes from a service with another random key, so only the key differs.
    for (token <- Seq("", "not a token!", newService.createToken("alice"))) {
      val result = service.getTokenPayload[String](token)
      assertTrue(result.isFailure && !result.failed.get.isInstanceOf[TokenExpiredException], s"$token gave $result")
    }

  @Test def decryptGivesBackEncryptedBytes(): Unit = {
    val data = "hello".getBytes("UTF-8")
    assertArrayEquals(data, service.decrypt(service.encrypt(data)))
  }
}
