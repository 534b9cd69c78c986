/*
 * Holds per-key [size, percent] pairs parsed from a delimited config string. resolveDimension uses
 * the entry under configKey to pick a size in dp, then converts it to pixels. parseConfig rebuilds
 * the map under the map's own lock.
 */
package com.brivifen.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;

import java.util.Map;
import java.util.Random;

public final class RatioConfig {
  public final Map ratioMap;
  public final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});

  public String configText;

  public RatioConfig() {
    StringDecoder.decode(new byte[]{}, new byte[]{});
    ratioMap = new ArrayMap();
  }

  /**
   * A negative defaultSize survives while ads are enabled; otherwise it is replaced. A negative
   * result is returned unconverted, and 0 falls back to DensityUtil.getClampedScale.
   */
  public final int resolveDimension(Context context, int defaultSize) {
    boolean initialized = AdSettings.initialized;
    String tag = AdController.TAG;
    if (AdState.manager.isAdEnabled()) {
      if (defaultSize >= 0) {
        int targetSize;
        if (this.ratioMap.containsKey(this.configKey)) {
          Integer[] ratioArr = (Integer[])this.ratioMap.get(this.configKey);
          if (ratioArr != null && ratioArr.length >= 2) {
            targetSize = ratioArr[0];
            int factor = ratioArr[1];
            // The configured size is kept with a probability of factor percent. For example, with
            // [50, 30] a random draw of 0 to 29 keeps 50 dp and 30 to 99 uses the clamped scale. A
            // factor of 0 or less never keeps it.
            if (factor <= 0 || (new Random()).nextInt(100) >= factor) {
              targetSize = DensityUtil.getClampedScale();
            }
          } else {
            targetSize = DensityUtil.getClampedScale();
          }
        } else {
          targetSize = DensityUtil.getClampedScale();
        }

        defaultSize = targetSize;
      }
    } else {
      defaultSize = DensityUtil.getClampedScale();
    }

    if (defaultSize > 0) {
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is scaled by screen density.
      defaultSize = (int) TypedValue.applyDimension(1, (float)defaultSize, context.getResources().getDisplayMetrics());
    }

    int result = defaultSize;
    if (defaultSize == 0) {
      // This fallback value is not passed through applyDimension.
      result = DensityUtil.getClampedScale();
    }

    return result;
  }

  public final void parseConfig(String newTextOrUrl) {
    this.configText = newTextOrUrl;

    synchronized(this.ratioMap) {
        // The map is cleared before parsing, so empty or unparseable text leaves it empty.
        this.ratioMap.clear();
        try {
            if (!TextUtils.isEmpty(this.configText)) {
                String[] itemArr = this.configText.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (itemArr != null && itemArr.length > 0) {
                    for (String item : itemArr) {
                        try {
                            // Items lacking the decoded marker are skipped.
                            if (!TextUtils.isEmpty(item) && item.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                String[] kvArr = item.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (kvArr != null && kvArr.length >= 3) {
                                    // Fields after the third are ignored.
                                    this.ratioMap.put(kvArr[0], new Integer[]{Integer.valueOf(kvArr[1]), Integer.valueOf(kvArr[2])});
                                } else {
                                    // With exactly two fields the percent defaults to 100. Since
                                    // nextInt(100) is always below 100, the size is then always
                                    // used. A one-field item throws here and is skipped.
                                    this.ratioMap.put(kvArr[0], new Integer[]{Integer.valueOf(kvArr[1]), 100});
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        } catch (Throwable ignored) {

        }
    }
  }
}
