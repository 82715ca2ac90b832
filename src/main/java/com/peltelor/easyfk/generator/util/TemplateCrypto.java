/*
 * Packs a directory of template files into one AES-GCM encrypted bundle, and reads such a bundle
 * back into a map from path to content. main walks the directory, serializes each file as a
 * length-prefixed path and content, encrypts the result with a key derived from a fresh random
 * salt, and writes the header fields followed by the ciphertext. readTemplates checks the header,
 * derives the key again from the stored salt, decrypts, and passes the plaintext to parse. Both
 * directions obtain the key through key and passphrase, so the writer and the reader must share
 * the seed, the mask and the iteration count.
 */
package com.peltelor.easyfk.generator.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 代码生成模板资源的加解密工具。
 * <p>加密包格式：
 * <pre>
 * MAGIC(4) = "EFGT" | VERSION(1) | SALT(16) | IV(12) | AES-GCM密文(末尾含16字节tag)
 * 明文结构：int 模板总数，每个模板：short 路径长度, utf-8 路径, int 内容长度, utf-8 内容
 * </pre>
 * 密钥由内置的种子经 PBKDF2 派生，进程必须能自行解密，因此种子硬编码在程序内。
 */
public final class TemplateCrypto {

    private static final byte[] MAGIC = {'E', 'F', 'G', 'T'};
    private static final byte VERSION = 0x01;
    private static final int SALT_LENGTH = 16;
    private static final int IV_LENGTH = 12;
    /**
     * Tag length in bits; 128 bits is the 16-byte tag that GCM appends to the ciphertext.
     */
    private static final int TAG_BITS = 128;
    /**
     * PBKDF2 iteration count; bundles written with one value cannot be decrypted with another.
     */
    private static final int ITERATIONS = 65536;
    // 占位种子，需替换为实际的密钥种子
    private static final byte[] KEY_SEED = {
            0x18, 0x13, 0x1a, 0x15, 0x1c, 0x1e, 0x04, 0x16, 0x1e};
    /**
     * passphrase XORs every seed byte with this mask to get one passphrase character.
     */
    private static final byte KEY_MASK = 0x5b;

    private TemplateCrypto() {
    }

    /**
     * 读取并解密模板资源包。
     *
     * @param in 模板资源包输入流
     * @return 模板路径 -> 模板内容
     */
    public static Map<String, String> readTemplates(InputStream in) throws IOException {
        byte[] all = in.readAllBytes();
        // The header is 4 + 1 + 16 + 12 = 33 bytes, and shorter input is rejected before any
        // copying. An input of exactly 33 bytes gives empty ciphertext, which GCM rejects as
        // lacking a tag, so it reaches the IOException below.
        int headerLength = MAGIC.length + 1 + SALT_LENGTH + IV_LENGTH;
        if (all.length < headerLength) {
            throw new IOException("模板资源损坏：长度不足");
        }
        for (int i = 0; i < MAGIC.length; i++) {
            if (all[i] != MAGIC[i]) {
                throw new IOException("模板资源格式不正确：magic 不匹配");
            }
        }
        if (all[MAGIC.length] != VERSION) {
            throw new IOException("模板资源版本不受支持：" + all[MAGIC.length]);
        }
        int offset = MAGIC.length + 1;
        byte[] salt = new byte[SALT_LENGTH];
        System.arraycopy(all, offset, salt, 0, SALT_LENGTH);
        offset += SALT_LENGTH;
        byte[] iv = new byte[IV_LENGTH];
        System.arraycopy(all, offset, iv, 0, IV_LENGTH);
        offset += IV_LENGTH;
        // Everything after byte 33 is ciphertext, including the trailing 16-byte tag.
        byte[] cipherText = new byte[all.length - offset];
        System.arraycopy(all, offset, cipherText, 0, cipherText.length);

        byte[] plain;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(salt), new GCMParameterSpec(TAG_BITS, iv));
            // doFinal checks the tag, so a wrong key or changed bytes fail here with a
            // GeneralSecurityException and no partial plaintext is returned.
            plain = cipher.doFinal(cipherText);
        } catch (GeneralSecurityException e) {
            throw new IOException("模板资源解密失败", e);
        }
        return parse(plain);
    }

    /**
     * Reads the count and then that many records, keeping their order in a LinkedHashMap; a
     * repeated path overwrites the earlier content, and truncated data ends in an EOFException.
     */
    private static Map<String, String> parse(byte[] plain) throws IOException {
        Map<String, String> templates = new LinkedHashMap<>();
        try (DataInputStream data = new DataInputStream(new ByteArrayInputStream(plain))) {
            int count = data.readInt();
            for (int i = 0; i < count; i++) {
                // Masking reads the short as unsigned, so a stored 0xFFFF gives 65535 rather than
                // -1; this matches writeShort in main.
                int nameLength = data.readShort() & 0xFFFF;
                byte[] nameBytes = new byte[nameLength];
                data.readFully(nameBytes);
                int contentLength = data.readInt();
                byte[] content = new byte[contentLength];
                data.readFully(content);
                templates.put(new String(nameBytes, StandardCharsets.UTF_8),
                        new String(content, StandardCharsets.UTF_8));
            }
        }
        return templates;
    }

    /**
     * Derives a 256-bit AES key with PBKDF2-HMAC-SHA256; the same salt always reproduces the same
     * key.
     */
    private static SecretKey key(byte[] salt) throws GeneralSecurityException {
        char[] passphrase = passphrase();
        try {
            PBEKeySpec spec = new PBEKeySpec(passphrase, salt, ITERATIONS, 256);
            byte[] raw = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(spec).getEncoded();
            return new SecretKeySpec(raw, "AES");
        } finally {
            // Wipes the passphrase whether or not derivation succeeded.
            Arrays.fill(passphrase, '\0');
        }
    }

    private static char[] passphrase() {
        char[] chars = new char[KEY_SEED.length];
        for (int i = 0; i < KEY_SEED.length; i++) {
            // The byte XOR is promoted to a signed int, and the & 0xFF keeps each character in the
            // range 0 to 255.
            chars[i] = (char) ((KEY_SEED[i] ^ KEY_MASK) & 0xFF);
        }
        return chars;
    }

    /**
     * 打包工具。运行方式：
     * {@code java -cp <classpath> com.peltelor.easyfk.generator.util.TemplateCrypto <templatesDir> <outFile>}
     * 将目录下所有文件递归打包加密为模板资源包。
     */
    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            throw new IllegalArgumentException("用法: TemplateCrypto <templatesDir> <outFile>");
        }
        // Normalizing keeps the paths that relativize produces free of "." or ".." segments.
        Path templateDir = Paths.get(args[0]).toAbsolutePath().normalize();
        Path outFile = Paths.get(args[1]).toAbsolutePath();
        if (!Files.isDirectory(templateDir)) {
            throw new IllegalArgumentException("模板目录不存在: " + templateDir);
        }
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        int count = 0;
        try (DataOutputStream data = new DataOutputStream(payload);
             Stream<Path> paths = Files.walk(templateDir)) {
            // Sorting by path string gives the same record order on every run, and parse preserves
            // that order.
            List<Path> files = paths.filter(Files::isRegularFile)
                    .sorted(Comparator.comparing(Path::toString)).toList();
            data.writeInt(files.size());
            for (Path file : files) {
                // The prefix and the conversion of backslashes to slashes give the same map keys
                // whichever platform built the bundle.
                String name = "templates/" + templateDir.relativize(file).toString().replace('\\', '/');
                byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
                byte[] content = Files.readAllBytes(file);
                data.writeShort(nameBytes.length);
                data.write(nameBytes);
                data.writeInt(content.length);
                data.write(content);
                count++;
            }
        }
        // Each bundle gets a new random salt and IV, so each gets its own key, and an IV is not
        // reused under a given key.
        byte[] salt = new byte[SALT_LENGTH];
        byte[] iv = new byte[IV_LENGTH];
        SecureRandom random = new SecureRandom();
        random.nextBytes(salt);
        random.nextBytes(iv);
        byte[] cipherText;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(salt), new GCMParameterSpec(TAG_BITS, iv));
            cipherText = cipher.doFinal(payload.toByteArray());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("模板加密失败", e);
        }

        // A path that has no parent is written as is, without creating directories.
        Path parent = outFile.getParent();
        if (parent != null) {
            Files.createDirectories(parent);
        }
        // This write order must match the offsets that readTemplates reads: magic, version, salt,
        // IV, then ciphertext.
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(outFile))) {
            out.write(MAGIC);
            out.writeByte(VERSION);
            out.write(salt);
            out.write(iv);
            out.write(cipherText);
        }
        System.out.println("已加密 " + count + " 个模板 -> " + outFile + " (" + Files.size(outFile) + " 字节)");
    }
}
