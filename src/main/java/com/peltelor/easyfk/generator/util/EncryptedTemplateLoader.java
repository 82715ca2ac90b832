/*
 * Serves FreeMarker templates from one classpath resource that is read once into a static map of
 * template name to text. The static state is filled lazily under double-checked locking.
 * isAvailable reports whether the resource exists, and CreateFileUtil uses it to choose this
 * loader over classpath loading. Each instance only contributes a normalized prefix that is joined
 * to requested names for map lookups.
 */
package com.peltelor.easyfk.generator.util;

import freemarker.cache.TemplateLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Map;
import java.util.Objects;

/**
 * Freemarker loader backed by an encrypted classpath resource.
 */
public final class EncryptedTemplateLoader implements TemplateLoader {

  private static final String RESOURCE = "/templates.enc";
  private static final Object LOCK = new Object();

  /**
   * Volatile so that a thread seeing checked true also sees templates and available, which are
   * written before it.
   */
  private static volatile Map<String, String> templates;
  private static volatile boolean available;
  private static volatile boolean checked;

  /**
   * A constant timestamp keeps FreeMarker's cache from ever treating a template as changed.
   */
  private static final long LAST_MODIFIED = 1L;

  private final String prefix;

  public EncryptedTemplateLoader(String templateBasePath) {
    // For example "\\templates\\java" becomes "templates/java/", while null or "/" become "" so
    // names are used as given.
    String base = templateBasePath == null ? "" : templateBasePath.replace('\\', '/');
    while (base.startsWith("/")) {
      base = base.substring(1);
    }
    if (!base.isEmpty() && !base.endsWith("/")) {
      base += "/";
    }
    this.prefix = base;
  }

  public static boolean isAvailable() {
    ensureLoaded();
    return available;
  }

  private static void ensureLoaded() {
    if (checked) {
      return;
    }
    synchronized (LOCK) {
      if (checked) {
        return;
      }
      // A missing resource is not an error: available stays false and templates stays null.
      try (InputStream in = EncryptedTemplateLoader.class.getResourceAsStream(RESOURCE)) {
        if (in != null) {
          templates = TemplateCrypto.readTemplates(in);
          available = true;
        }
      } catch (IOException e) {
        throw new IllegalStateException("解析加密模板资源失败: " + RESOURCE, e);
      } finally {
        // Set even when parsing fails, so the exception is thrown only once; later calls get false
        // from isAvailable, and loaded throws.
        checked = true;
      }
    }
  }

  private static Map<String, String> loaded() {
    ensureLoaded();
    Map<String, String> current = templates;
    if (current == null) {
      throw new IllegalStateException("未找到加密模板资源: " + RESOURCE);
    }
    return current;
  }

  @Override
  public Object findTemplateSource(String name) {
    // With prefix "templates/" and name "entity.ftl" the key is "templates/entity.ftl"; stripping
    // slashes matters when the prefix is empty.
    String key = prefix + (name == null ? "" : name.replace('\\', '/'));
    while (key.startsWith("/")) {
      key = key.substring(1);
    }
    String content = loaded().get(key);
    // Returning null tells FreeMarker the template does not exist.
    return content == null ? null : new TemplateSource(key, content);
  }

  @Override
  public long getLastModified(Object templateSource) {
    return LAST_MODIFIED;
  }

  @Override
  public Reader getReader(Object templateSource, String encoding) {
    // The encoding is ignored because the content is already a String.
    return new StringReader(((TemplateSource) templateSource).content());
  }

  @Override
  public void closeTemplateSource(Object templateSource) {
    // The source is already decrypted and backed by an in-memory string.
  }

  /**
   * Equality and hash use the name only, so FreeMarker's cache matches sources by key rather than
   * by content.
   */
  private record TemplateSource(String name, String content) {

    @Override
    public boolean equals(Object other) {
      return other instanceof TemplateSource source
          && Objects.equals(this.name, source.name);
    }

    @Override
    public int hashCode() {
      return Objects.hashCode(this.name);
    }
  }
}
