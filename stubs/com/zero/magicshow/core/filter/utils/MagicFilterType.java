// Stand-in for the unserved com.zero.magicshow library: the filter kinds (MagicImageView maps each to a ColorMatrix).
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType { NONE, GRAY, SEPIA, WARM, COOL, VIVID, INVERT }
