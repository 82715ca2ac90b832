/*
 * Lists three content kinds: image, generic file and video.
 */
package com.peltelor.easyfk.core.constants;

public enum FileType {IMAGE,FILE,VIDEO}
