/*
 * Parses a delimited configuration string into ten lists of IDs, one list per recognised section
 * key. parseConfig splits the input into entries on one decoded separator, splits each entry into
 * a key and a value on a second, and splits the value into IDs on a third. It then replaces the
 * list whose key matches. The keys are decoded through StringDecoder once, when the class is
 * initialised, and the separators are decoded on every call. getInstance returns the object held
 * in ChannelListHolder's static field, so callers reaching the parser that way read and update the
 * same lists.
 */
package com.brivifen.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class AdConfigParser {

    /**
     * Section keys, compared against the first part of each entry. A key that matches none of them
     * leaves every list unchanged.
     */
    public static final String keySectionOne = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String keySectionTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String keySectionThree = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String keySectionFour = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String keySectionFive = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String keySectionSix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String keySectionSeven = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String keySectionEight = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String keySectionNine = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String keySectionTen = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * These are blank finals, so each must be assigned exactly once in the static initialiser
     * below or compilation fails.
     */
    public static final String constantOne;
    public static final String constantTwo;
    public static final String constantThree;
    public static final String constantFour;
    public static final String constantFive;
    public static final String constantSix;
    /**
     * Raw lists of ID strings, one per section key. A list is cleared and refilled only when an
     * entry with its key and at least one ID arrives, so a section absent from a new config keeps
     * its earlier IDs.
     */
    public final ArrayList sectionOne = new ArrayList<>();
    public final ArrayList sectionTwo = new ArrayList<>();
    public final ArrayList sectionThree = new ArrayList<>();
    public final ArrayList sectionFour = new ArrayList<>();
    public final ArrayList sectionFive = new ArrayList<>();
    public final ArrayList sectionSix = new ArrayList<>();

    public final ArrayList sectionSeven = new ArrayList<>();
    public final ArrayList sectionEight = new ArrayList<>();
    public final ArrayList sectionNine = new ArrayList<>();
    public final ArrayList sectionTen = new ArrayList<>();

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        constantOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        constantTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        constantThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        constantFour = StringDecoder.decode(new byte[]{}, new byte[]{});
        constantFive = StringDecoder.decode(new byte[]{}, new byte[]{});
        constantSix = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Updates only the sections named in config. Any exception is swallowed, so entries processed
     * before a failure keep their changes and later entries are lost. For example, an entry whose
     * key equals keySectionTwo and whose value splits into three IDs leaves sectionTwo holding
     * exactly those three IDs, in order.
     */
    public final void parseConfig(String config) {
        try {
            // A null or empty config returns without touching any list.
            if (!TextUtils.isEmpty(config)) {
                String mainParis = StringDecoder.decode(new byte[]{}, new byte[]{});
                // String.split treats the decoded separator as a regular expression and drops
                // trailing empty strings, so a config ending in separators yields no empty final
                // entry.
                String[] array = config.split(mainParis);
                if (array != null && array.length > 0) {
                    for (String a : array) {
                        if (!TextUtils.isEmpty(a)) {
                            String pair = StringDecoder.decode(new byte[]{}, new byte[]{});
                            // Entries without a second part are skipped, and any parts after the
                            // second are ignored.
                            String[] pairArr = a.split(pair);
                            if (pairArr != null && pairArr.length >= 2) {
                                String key = pairArr[0];
                                String codeIds = StringDecoder.decode(new byte[]{}, new byte[]{});
                                // A value made only of ID separators splits to a zero-length array
                                // and is skipped by the next check, so the section keeps its
                                // previous IDs.
                                String[] ids = pairArr[1].split(codeIds);
                                if (ids != null && ids.length > 0) {
                                    // Only the first matching branch runs. Sections five and six
                                    // are tested before four, which matters only if two keys
                                    // decode to the same string.
                                    if (keySectionOne.equals(key)) {
                                        sectionOne.clear();
                                        // Clearing before adding replaces the list rather than
                                        // appending to it, so a key repeated within one config
                                        // ends with the IDs of its last occurrence.
                                        sectionOne.addAll(Arrays.asList(ids));
                                    } else if (keySectionTwo.equals(key)) {
                                        sectionTwo.clear();
                                        sectionTwo.addAll(Arrays.asList(ids));
                                    } else if (keySectionThree.equals(key)) {
                                        sectionThree.clear();
                                        sectionThree.addAll(Arrays.asList(ids));
                                    } else if (keySectionFive.equals(key)) {
                                        sectionFive.clear();
                                        sectionFive.addAll(Arrays.asList(ids));
                                    } else if (keySectionSix.equals(key)) {
                                        sectionSix.clear();
                                        sectionSix.addAll(Arrays.asList(ids));
                                    } else if (keySectionFour.equals(key)) {
                                        sectionFour.clear();
                                        sectionFour.addAll(Arrays.asList(ids));
                                    } else if (keySectionSeven.equals(key)) {
                                        sectionSeven.clear();
                                        sectionSeven.addAll(Arrays.asList(ids));
                                    } else if (keySectionEight.equals(key)) {
                                        sectionEight.clear();
                                        sectionEight.addAll(Arrays.asList(ids));
                                    } else if (keySectionNine.equals(key)) {
                                        sectionNine.clear();
                                        sectionNine.addAll(Arrays.asList(ids));
                                    } else if (keySectionTen.equals(key)) {
                                        sectionTen.clear();
                                        sectionTen.addAll(Arrays.asList(ids));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }


    /**
     * Returns whatever ChannelListHolder.instance holds at the time of the call.
     */
    public static AdConfigParser getInstance() {
        return ChannelListHolder.instance;
    }

}
