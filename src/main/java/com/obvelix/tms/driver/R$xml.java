/*
 * Seven int constants are numbered one apart from 0x7f140000 in name order, and their upper half
 * 0x7f14 keeps them apart from the 0x7f11 values in R$string.
 */
package com.obvelix.tms.driver;

public final class R$xml {
    public static final int camera_paths = 0x7f140000;
    public static final int standalone_badge = 0x7f140001;
    public static final int standalone_badge_gravity_bottom_end = 0x7f140002;
    public static final int standalone_badge_gravity_bottom_start = 0x7f140003;
    public static final int standalone_badge_gravity_top_start = 0x7f140004;
    public static final int standalone_badge_offset = 0x7f140005;
    public static final int tms_file_paths = 0x7f140006;
}
