package com.midafen.tokenzz

import java.io.{ByteArrayInputStream, ByteArrayOutputStream}
import javax.crypto.{Cipher, CipherInputStream, CipherOutputStream}
import javax.crypto.spec.IvParameterSpec

trait Encryption {

  val key: javax.crypto.SecretKey
  def encrypt(data: Array[Byte]): Array[Byte] = {
    val cipher = newCipher
    cipher.init(Cipher.ENCRYPT_MODE, key)

    val params = cipher.getParameters
    val iv = params.getParameterSpec(classOf[IvParameterSpec]).getIV

    //Output stream to buffer the encrypted data
    val out = new ByteArrayOutputStream()

    //Encrypting CipherOutputStream
    val cos = new CipherOutputStream(out, cipher)

    //Write IV on first 16 bytes
    out.write(iv)

    //Encrypt and write data
    cos.write(data)
    cos.flush()
    cos.close()
    out.toByteArray()
  }

  def newCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

  def decrypt(data: Array[Byte]): Array[Byte] = {
    val bais = new ByteArrayInputStream(data)
    //Read IV from first 16 bytes
    val iv = Array.fill[Byte](16)(0)
    bais.read(iv, 0, 16)
    val cipher = newCipher
    cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv))
    val cis = new CipherInputStream(bais, cipher)
    val payloadLength = data.length - 16
    val decoded = Array.fill[Byte](payloadLength)(0)
    //CipherInputStream may return fewer bytes per read, so read until the stream ends
    var offset = 0
    var count = 0
    while (offset < payloadLength && { count = cis.read(decoded, offset, payloadLength - offset); count > 0 }) {
      offset += count
    }

    decoded.take(offset)
  }
}
