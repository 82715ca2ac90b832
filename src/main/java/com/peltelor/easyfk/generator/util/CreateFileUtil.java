/*
 * Renders FreeMarker templates with a parameter object and writes the text to a file, either only
 * when the file is absent or replacing whatever is there. Both public methods render fully into
 * memory before touching disk, so a failing template leaves the target as it was. Writing goes
 * through a randomly named temp file in the target's directory, which is then moved onto the
 * target. Configurations are cached per template base path and use EncryptedTemplateLoader when
 * its resource exists, else classpath loading relative to this class.
 */
package com.peltelor.easyfk.generator.util;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateExceptionHandler;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

public class CreateFileUtil {

  /**
   * Keyed by templateBasePath; ConcurrentHashMap.computeIfAbsent rejects a null key, so a null
   * base path throws NullPointerException.
   */
  private static final Map<String, Configuration> CONFIGURATIONS = new ConcurrentHashMap<>();

  private static final int REPLACE_MAX_ATTEMPTS = 10;

  /**
   * Delay grows linearly: attempt n sleeps 20·n ms, so attempts 1–9 wait 20·45 = 900 ms in total
   * before attempt 10's failure is rethrown.
   */
  private static final long REPLACE_RETRY_BASE_MILLIS = 20L;

  public static void createOnNotExistFile(String templateFile, String filePath, Object param, String templateBasePath)
      throws Exception {
    Path target = Paths.get(filePath);
    // Only a fast path; a file created after this check is still handled by the non-overwriting
    // move in write.
    if (Files.exists(target)) {
      return;
    }
    String content = render(templateFile, filePath, param, templateBasePath);
    write(target, content, false);
  }

  public static void delAndCreateFile(
      String templateFile, String filePath, Object param, String templateBasePath) throws Exception {
    String content = render(templateFile, filePath, param, templateBasePath);
    write(Paths.get(filePath), content, true);
  }

  private static String render(String templateFile, String filePath, Object param, String templateBasePath)
      throws Exception {
    // A null template name fails early, with a message naming the file that could not be
    // generated.
    if (templateFile == null) {
      throw new IllegalArgumentException("未找到可用的模板，无法生成文件：" + filePath);
    }
    Configuration configuration = getConfiguration(templateBasePath);
    Template template = configuration.getTemplate(templateFile);
    StringWriter out = new StringWriter();
    template.process(param, out);
    return out.toString();
  }

  private static Configuration getConfiguration(String templateBasePath) {
    return CONFIGURATIONS.computeIfAbsent(templateBasePath, basePath -> {
      Configuration configuration = new Configuration(Configuration.VERSION_2_3_35);
      if (EncryptedTemplateLoader.isAvailable()) {
        configuration.setTemplateLoader(new EncryptedTemplateLoader(basePath));
      } else {
        configuration.setClassForTemplateLoading(CreateFileUtil.class, basePath);
      }
      // RETHROW_HANDLER makes template errors propagate out of process instead of being written
      // into the output.
      configuration.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
      configuration.setLogTemplateExceptions(false);
      return configuration;
    });
  }

  private static void write(Path target, String content, boolean overwrite) throws IOException {
    // Made absolute so a bare file name still has a parent; getParent on a one-element relative
    // path returns null.
    Path parent = target.toAbsolutePath().getParent();
    Files.createDirectories(parent);

    // The temp file sits beside the target so the move stays on one filesystem, which an atomic
    // move needs.
    Path temp = writeTempFile(parent, target, content);
    try {
      if (overwrite) {
        replace(temp, target);
      } else {
        try {
          // Without REPLACE_EXISTING the move throws FileAlreadyExistsException if the target
          // appeared meanwhile.
          Files.move(temp, target);
        } catch (FileAlreadyExistsException ignored) {
          // Another writer created the target after our existence check; preserve existing content.
        }
      }
    } finally {
      // After a successful move the temp path is gone and this does nothing; otherwise it removes
      // the leftover copy.
      Files.deleteIfExists(temp);
    }
  }

  private static Path writeTempFile(Path dir, Path target, String content) throws IOException {
    Path temp;
    while (true) {
      // Produces names like ".Foo.java.1a2b3c4d.tmp"; the leading dot hides it on Unix-like
      // systems.
      temp = dir.resolve("." + target.getFileName() + "." + Integer.toHexString(
          ThreadLocalRandom.current().nextInt()) + ".tmp");
      try {
        // CREATE_NEW makes the collision check and creation one atomic step.
        Files.writeString(temp, content, StandardCharsets.UTF_8,
            StandardOpenOption.CREATE_NEW,
            StandardOpenOption.WRITE);
        return temp;
      } catch (FileAlreadyExistsException retryWithNewName) {
        // The temp name is already taken; retry with a new random name.
      } catch (IOException e) {
        // Removes a partially written temp file before rethrowing.
        Files.deleteIfExists(temp);
        throw e;
      }
    }
  }

  private static void replace(Path source, Path target) throws IOException {
    for (int attempt = 1; ; attempt++) {
      try {
        try {
          // Prefers an atomic replace so readers see the old or the new content, falling back to a
          // plain replace where unsupported.
          Files.move(source, target,
              StandardCopyOption.REPLACE_EXISTING,
              StandardCopyOption.ATOMIC_MOVE);
        } catch (AtomicMoveNotSupportedException e) {
          Files.move(source, target, StandardCopyOption.REPLACE_EXISTING);
        }
        return;
      } catch (FileSystemException e) {
        if (attempt >= REPLACE_MAX_ATTEMPTS) {
          throw e;
        }
        try {
          Thread.sleep(REPLACE_RETRY_BASE_MILLIS * attempt);
        } catch (InterruptedException interrupted) {
          // Restores the interrupt flag and gives up with the original move failure.
          Thread.currentThread().interrupt();
          throw e;
        }
      }
    }
  }
}
