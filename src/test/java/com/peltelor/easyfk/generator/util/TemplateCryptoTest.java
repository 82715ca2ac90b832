/*
 * Round-trips the real template directory through TemplateCrypto: main packs it into a bundle
 * file, and readTemplates restores a map from resource path to text. Every restored entry must
 * equal its source file. The test then checks that a one-bit change, or a wrong first byte, makes
 * reading fail with IOException.
 */
package com.peltelor.easyfk.generator.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.peltelor.easyfk.generator.GenTestSupport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TemplateCryptoTest {

    @Test
    void packedBundleReadsBackEveryTemplateAndRejectsTampering(@TempDir Path dir) throws Exception {
        Path templates = Path.of("src/main/resources/templates");
        Path bundle = dir.resolve("templates.enc");
        TemplateCrypto.main(new String[]{templates.toString(), bundle.toString()});
        byte[] bytes = Files.readAllBytes(bundle);

        Map<String, String> read = TemplateCrypto.readTemplates(new ByteArrayInputStream(bytes));
        List<Path> files = GenTestSupport.files(templates, ".ftl");
        // The expected count of .ftl files is fixed at 61 + 58, so adding or removing a template
        // means updating this number.
        assertEquals(61 + 58, files.size());
        assertEquals(files.size(), read.size());
        for (Path file : files) {
            // Map keys are "templates/" plus the file's path relative to the template root,
            // matching the resource path it would have.
            assertEquals(Files.readString(file), read.get("templates/" + templates.relativize(file)), file.toString());
        }

        byte[] changed = bytes.clone();
        // Flipping a single bit near the end must be detected, so the reader checks the bundle's
        // integrity and does not return altered text.
        changed[changed.length - 20] ^= 1;
        assertThrows(IOException.class, () -> TemplateCrypto.readTemplates(new ByteArrayInputStream(changed)));
        byte[] wrongMagic = bytes.clone();
        // Changing the first byte must also be rejected, because the reader checks the bundle's
        // leading header before anything else.
        wrongMagic[0] = 'X';
        assertThrows(IOException.class, () -> TemplateCrypto.readTemplates(new ByteArrayInputStream(wrongMagic)));
    }
}
