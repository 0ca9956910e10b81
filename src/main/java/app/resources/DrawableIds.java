package app.resources;

 /**
  * Holds only constants and is abstract, so it is never instantiated. Each field is a static final
  * int with a constant initializer, so javac copies the number into every class that reads it.
  * After changing a value, recompile those classes, or they keep the old number.
  */
 public abstract class DrawableIds {

     /**
      * The hex suffix of each name is the value itself. For example, 0x7f080000 (2131230720) +
      * 0xf3 (243) = 2131230963. When editing, keep the name and the value in step, or lookups by
      * name will get a different id than the name shows.
      */
     public static final int drawable_7f0800f3 = 2131230963;
 
    /**
     * Every drawable here shares the high half 0x7f08, and only the low 16 bits differ, so each
     * value is 2131230720 plus the entry. Fields are interleaved and not sorted, and their order
     * has no effect on any value.
     */
    public static final int drawable_7f080162 = 2131231074;
 
    public static final int drawable_7f0800f4 = 2131230964;
 
    public static final int drawable_7f080165 = 2131231077;
 
    public static final int drawable_7f0800f5 = 2131230965;
 
    public static final int drawable_7f080167 = 2131231079;
 
    public static final int drawable_7f0800f6 = 2131230966;
 
    public static final int drawable_7f08016d = 2131231085;
 
    public static final int drawable_7f0800f7 = 2131230967;
 
    public static final int drawable_7f08016e = 2131231086;
 
    public static final int drawable_7f0800f8 = 2131230968;
 
    public static final int drawable_7f08016f = 2131231087;
 
    public static final int drawable_7f0800f9 = 2131230969;
 
    public static final int drawable_7f080170 = 2131231088;
 
    public static final int drawable_7f0800fa = 2131230970;
 
    /**
     * Entries are not contiguous: 0x0171 is followed by 0x0176. No id can be reached by adding an
     * offset to another.
     */
    public static final int drawable_7f080171 = 2131231089;
 
    public static final int drawable_7f0800fb = 2131230971;
 
    public static final int drawable_7f080176 = 2131231094;
 
    public static final int drawable_7f0800fc = 2131230972;
 
    public static final int drawable_7f080177 = 2131231095;
 
    public static final int drawable_7f0800fd = 2131230973;
 
    public static final int drawable_7f080179 = 2131231097;
 
    public static final int drawable_7f0800fe = 2131230974;
 
    public static final int drawable_7f08017a = 2131231098;
 
    public static final int drawable_7f0800ff = 2131230975;
 
    public static final int drawable_7f080183 = 2131231107;
 
    public static final int drawable_7f080100 = 2131230976;
 
    public static final int drawable_7f080185 = 2131231109;
 
    public static final int drawable_7f080101 = 2131230977;
 
    public static final int drawable_7f080187 = 2131231111;
 
    public static final int drawable_7f080102 = 2131230978;
 
    public static final int drawable_7f08018b = 2131231115;
 
    public static final int drawable_7f080103 = 2131230979;
 
    public static final int drawable_7f08018c = 2131231116;
 
    public static final int drawable_7f080104 = 2131230980;
 
    public static final int drawable_7f08018f = 2131231119;
 
    public static final int drawable_7f080105 = 2131230981;
 
    public static final int drawable_7f080193 = 2131231123;
 
    public static final int drawable_7f080106 = 2131230982;
 
    public static final int drawable_7f0801a5 = 2131231141;
 
    public static final int drawable_7f080107 = 2131230983;
 
    public static final int drawable_7f0801a6 = 2131231142;
 
    public static final int drawable_7f080108 = 2131230984;
 
    public static final int drawable_7f0801a7 = 2131231143;
 
    public static final int drawable_7f080109 = 2131230985;
 
    public static final int drawable_7f0801a8 = 2131231144;
 
    public static final int drawable_7f08010a = 2131230986;
 
    public static final int drawable_7f0801ad = 2131231149;
 
    public static final int drawable_7f08010b = 2131230987;
 
    public static final int drawable_7f0801b6 = 2131231158;
 
    public static final int drawable_7f08010c = 2131230988;
 
    public static final int drawable_7f0801c4 = 2131231172;
 
    /**
     * This is the lowest entry, 0x0008, giving 2131230720 + 8 = 2131230728.
     */
    public static final int drawable_7f080008 = 2131230728;
 
    public static final int drawable_7f08010d = 2131230989;
 
    public static final int drawable_7f0801c5 = 2131231173;
 
    public static final int drawable_7f08006d = 2131230829;
 
    public static final int drawable_7f08010e = 2131230990;
 
    public static final int drawable_7f0801c6 = 2131231174;
 
    public static final int drawable_7f08006e = 2131230830;
 
    public static final int drawable_7f08010f = 2131230991;
 
    public static final int drawable_7f0801c7 = 2131231175;
 
    public static final int drawable_7f08006f = 2131230831;
 
    public static final int drawable_7f080110 = 2131230992;
 
    public static final int drawable_7f0801c8 = 2131231176;
 
    public static final int drawable_7f080070 = 2131230832;
 
    public static final int drawable_7f080111 = 2131230993;
 
    public static final int drawable_7f0801ca = 2131231178;
 
    public static final int drawable_7f080075 = 2131230837;
 
    public static final int drawable_7f080112 = 2131230994;
 
    public static final int drawable_7f0801cd = 2131231181;
 
    public static final int drawable_7f080076 = 2131230838;
 
    public static final int drawable_7f080113 = 2131230995;
 
    public static final int drawable_7f0801ce = 2131231182;
 
    public static final int drawable_7f080086 = 2131230854;
 
    public static final int drawable_7f080114 = 2131230996;
 
    public static final int drawable_7f0801e6 = 2131231206;
 
    public static final int drawable_7f08008a = 2131230858;
 
    public static final int drawable_7f080115 = 2131230997;
 
    /**
     * This is the highest entry, 0x01e7, giving 2131230720 + 487 = 2131231207. Any entry up to
     * 0xffff stays within the 0x7f08 high half.
     */
    public static final int drawable_7f0801e7 = 2131231207;
 
    public static final int drawable_7f08008d = 2131230861;
 
    public static final int drawable_7f080116 = 2131230998;
 
    public static final int drawable_7f080093 = 2131230867;
 
    public static final int drawable_7f080117 = 2131230999;
 
    public static final int drawable_7f080097 = 2131230871;
 
    public static final int drawable_7f080118 = 2131231000;
 
    public static final int drawable_7f080099 = 2131230873;
 
    public static final int drawable_7f080119 = 2131231001;
 
    public static final int drawable_7f08009e = 2131230878;
 
    public static final int drawable_7f08011a = 2131231002;
 
    public static final int drawable_7f08009f = 2131230879;
 
    public static final int drawable_7f08011b = 2131231003;
 
    public static final int drawable_7f0800a7 = 2131230887;
 
    public static final int drawable_7f08012b = 2131231019;
 
    public static final int drawable_7f0800a8 = 2131230888;
 
    public static final int drawable_7f080133 = 2131231027;
 
    public static final int drawable_7f0800aa = 2131230890;
 
    public static final int drawable_7f080134 = 2131231028;
 
    public static final int drawable_7f0800d8 = 2131230936;
 
    public static final int drawable_7f080137 = 2131231031;
 
    public static final int drawable_7f0800d9 = 2131230937;
 
    public static final int drawable_7f080139 = 2131231033;
 
    public static final int drawable_7f0800dc = 2131230940;
 
    public static final int drawable_7f08013a = 2131231034;
 
    public static final int drawable_7f0800de = 2131230942;
 
    public static final int drawable_7f080143 = 2131231043;
 
    public static final int drawable_7f0800ef = 2131230959;
 
    public static final int drawable_7f08014d = 2131231053;
 
    public static final int drawable_7f0800f0 = 2131230960;
 
    public static final int drawable_7f080150 = 2131231056;
 
    public static final int drawable_7f0800f1 = 2131230961;
 
    public static final int drawable_7f080160 = 2131231072;
 
    public static final int drawable_7f0800f2 = 2131230962;
 
    public static final int drawable_7f080161 = 2131231073;
 
}
