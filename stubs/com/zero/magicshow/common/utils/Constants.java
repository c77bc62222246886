// Stand-in for the unserved com.zero.magicshow library: constants.
package com.zero.magicshow.common.utils;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class Constants {
    /** The filters FilterAdapter lists, NONE first. */
    public static final MagicFilterType[] FILTER_TYPES = MagicFilterType.values();
}
