package app.resources;

 /**
  * Holds only constants and is abstract, so it is never instantiated. The fields are compile-time
  * constants, so javac inlines them into callers, and a changed value only reaches classes that
  * are recompiled. Each value keeps the top byte 0x7f, which leaves the sign bit clear, so every
  * id is a positive int below Integer.MAX_VALUE (2147483647).
  */
 public abstract class StringIds {

     /**
      * The name suffix is the value in hex. The shared high half 0x7f0e0000 is 2131623936, and
      * 2131623936 + 0x3d (61) = 2131623997. A name and its value must be changed together.
      */
     public static final int string_7f0e003d = 2131623997;
 
    /**
     * Differences in decimal match differences in the hex suffixes. For example, 2131624089 -
     * 2131623997 = 92, which is 0x99 - 0x3d = 0x5c.
     */
    public static final int string_7f0e0099 = 2131624089;
 
    public static final int string_7f0e00ec = 2131624172;
 
    public static final int string_7f0e0158 = 2131624280;
 
    public static final int string_7f0e003e = 2131623998;
 
    public static final int string_7f0e009a = 2131624090;
 
    public static final int string_7f0e00ed = 2131624173;
 
    public static final int string_7f0e0159 = 2131624281;
 
    public static final int string_7f0e003f = 2131623999;
 
    public static final int string_7f0e009b = 2131624091;
 
    public static final int string_7f0e00ee = 2131624174;
 
    public static final int string_7f0e015a = 2131624282;
 
    public static final int string_7f0e0040 = 2131624000;
 
    public static final int string_7f0e009c = 2131624092;
 
    public static final int string_7f0e00ef = 2131624175;
 
    public static final int string_7f0e015c = 2131624284;
 
    public static final int string_7f0e0041 = 2131624001;
 
    public static final int string_7f0e009d = 2131624093;
 
    /**
     * The suffix is hexadecimal, not decimal. 0x0100 is 256, so the value is 2131623936 + 256 =
     * 2131624192, not 2131623936 + 100.
     */
    public static final int string_7f0e0100 = 2131624192;
 
    public static final int string_7f0e015d = 2131624285;
 
    public static final int string_7f0e0042 = 2131624002;
 
    public static final int string_7f0e009e = 2131624094;
 
    public static final int string_7f0e0101 = 2131624193;
 
    public static final int string_7f0e015f = 2131624287;
 
    public static final int string_7f0e0043 = 2131624003;
 
    public static final int string_7f0e009f = 2131624095;
 
    public static final int string_7f0e0102 = 2131624194;
 
    public static final int string_7f0e0160 = 2131624288;
 
    public static final int string_7f0e0044 = 2131624004;
 
    public static final int string_7f0e00a0 = 2131624096;
 
    public static final int string_7f0e0104 = 2131624196;
 
    public static final int string_7f0e0161 = 2131624289;
 
    public static final int string_7f0e0045 = 2131624005;
 
    public static final int string_7f0e00a2 = 2131624098;
 
    public static final int string_7f0e0105 = 2131624197;
 
    public static final int string_7f0e0163 = 2131624291;
 
    public static final int string_7f0e0046 = 2131624006;
 
    public static final int string_7f0e00a3 = 2131624099;
 
    public static final int string_7f0e0107 = 2131624199;
 
    public static final int string_7f0e0164 = 2131624292;
 
    public static final int string_7f0e0047 = 2131624007;
 
    public static final int string_7f0e00a4 = 2131624100;
 
    public static final int string_7f0e011a = 2131624218;
 
    public static final int string_7f0e0165 = 2131624293;
 
    public static final int string_7f0e0048 = 2131624008;
 
    public static final int string_7f0e00a8 = 2131624104;
 
    public static final int string_7f0e011b = 2131624219;
 
    public static final int string_7f0e0166 = 2131624294;
 
    public static final int string_7f0e0049 = 2131624009;
 
    public static final int string_7f0e00a9 = 2131624105;
 
    public static final int string_7f0e011c = 2131624220;
 
    public static final int string_7f0e0167 = 2131624295;
 
    /**
     * Entries skip numbers: 0x0049 is followed by 0x004b, so 2131624010 has no field here. Never
     * derive one id by adding an offset to another.
     */
    public static final int string_7f0e004b = 2131624011;
 
    public static final int string_7f0e00b2 = 2131624114;
 
    public static final int string_7f0e0121 = 2131624225;
 
    public static final int string_7f0e0168 = 2131624296;
 
    public static final int string_7f0e004c = 2131624012;
 
    public static final int string_7f0e00b3 = 2131624115;
 
    public static final int string_7f0e0122 = 2131624226;
 
    public static final int string_7f0e0169 = 2131624297;
 
    public static final int string_7f0e004d = 2131624013;
 
    public static final int string_7f0e00b4 = 2131624116;
 
    public static final int string_7f0e0123 = 2131624227;
 
    public static final int string_7f0e016a = 2131624298;
 
    public static final int string_7f0e0050 = 2131624016;
 
    public static final int string_7f0e00b5 = 2131624117;
 
    public static final int string_7f0e0128 = 2131624232;
 
    public static final int string_7f0e016b = 2131624299;
 
    public static final int string_7f0e0051 = 2131624017;
 
    public static final int string_7f0e00b6 = 2131624118;
 
    public static final int string_7f0e0129 = 2131624233;
 
    public static final int string_7f0e016c = 2131624300;
 
    public static final int string_7f0e0052 = 2131624018;
 
    public static final int string_7f0e00b7 = 2131624119;
 
    public static final int string_7f0e012a = 2131624234;
 
    public static final int string_7f0e016e = 2131624302;
 
    public static final int string_7f0e0054 = 2131624020;
 
    public static final int string_7f0e00b8 = 2131624120;
 
    public static final int string_7f0e012b = 2131624235;
 
    public static final int string_7f0e016f = 2131624303;
 
    public static final int string_7f0e0055 = 2131624021;
 
    public static final int string_7f0e00b9 = 2131624121;
 
    public static final int string_7f0e012c = 2131624236;
 
    public static final int string_7f0e0174 = 2131624308;
 
    public static final int string_7f0e0056 = 2131624022;
 
    public static final int string_7f0e00bb = 2131624123;
 
    public static final int string_7f0e0132 = 2131624242;
 
    public static final int string_7f0e0175 = 2131624309;
 
    public static final int string_7f0e0057 = 2131624023;
 
    public static final int string_7f0e00bc = 2131624124;
 
    public static final int string_7f0e0133 = 2131624243;
 
    public static final int string_7f0e0176 = 2131624310;
 
    public static final int string_7f0e0058 = 2131624024;
 
    public static final int string_7f0e00bd = 2131624125;
 
    public static final int string_7f0e0134 = 2131624244;
 
    public static final int string_7f0e0177 = 2131624311;
 
    public static final int string_7f0e0059 = 2131624025;
 
    public static final int string_7f0e00be = 2131624126;
 
    public static final int string_7f0e0135 = 2131624245;
 
    public static final int string_7f0e0178 = 2131624312;
 
    public static final int string_7f0e005a = 2131624026;
 
    public static final int string_7f0e00bf = 2131624127;
 
    public static final int string_7f0e0136 = 2131624246;
 
    public static final int string_7f0e0179 = 2131624313;
 
    /**
     * This is the lowest string entry, 0x001c, giving 2131623936 + 28 = 2131623964.
     */
    public static final int string_7f0e001c = 2131623964;
 
    public static final int string_7f0e005b = 2131624027;
 
    public static final int string_7f0e00c0 = 2131624128;
 
    public static final int string_7f0e0137 = 2131624247;
 
    public static final int string_7f0e017a = 2131624314;
 
    public static final int string_7f0e001f = 2131623967;
 
    public static final int string_7f0e005f = 2131624031;
 
    public static final int string_7f0e00c1 = 2131624129;
 
    public static final int string_7f0e0139 = 2131624249;
 
    public static final int string_7f0e017b = 2131624315;
 
    public static final int string_7f0e0020 = 2131623968;
 
    public static final int string_7f0e0060 = 2131624032;
 
    public static final int string_7f0e00c3 = 2131624131;
 
    public static final int string_7f0e013a = 2131624250;
 
    public static final int string_7f0e017c = 2131624316;
 
    public static final int string_7f0e0023 = 2131623971;
 
    public static final int string_7f0e0061 = 2131624033;
 
    public static final int string_7f0e00c4 = 2131624132;
 
    public static final int string_7f0e013b = 2131624251;
 
    public static final int string_7f0e017d = 2131624317;
 
    public static final int string_7f0e0024 = 2131623972;
 
    public static final int string_7f0e0062 = 2131624034;
 
    public static final int string_7f0e00c5 = 2131624133;
 
    public static final int string_7f0e013c = 2131624252;
 
    public static final int string_7f0e017e = 2131624318;
 
    public static final int string_7f0e0025 = 2131623973;
 
    public static final int string_7f0e0065 = 2131624037;
 
    public static final int string_7f0e00c7 = 2131624135;
 
    public static final int string_7f0e013e = 2131624254;
 
    public static final int string_7f0e017f = 2131624319;
 
    public static final int string_7f0e0026 = 2131623974;
 
    public static final int string_7f0e0066 = 2131624038;
 
    public static final int string_7f0e00c8 = 2131624136;
 
    public static final int string_7f0e013f = 2131624255;
 
    public static final int string_7f0e0182 = 2131624322;
 
    public static final int string_7f0e0027 = 2131623975;
 
    public static final int string_7f0e0067 = 2131624039;
 
    public static final int string_7f0e00cc = 2131624140;
 
    public static final int string_7f0e0141 = 2131624257;
 
    public static final int string_7f0e0183 = 2131624323;
 
    public static final int string_7f0e0028 = 2131623976;
 
    public static final int string_7f0e006a = 2131624042;
 
    public static final int string_7f0e00cd = 2131624141;
 
    public static final int string_7f0e0142 = 2131624258;
 
    public static final int string_7f0e0185 = 2131624325;
 
    public static final int string_7f0e002a = 2131623978;
 
    public static final int string_7f0e006c = 2131624044;
 
    public static final int string_7f0e00ce = 2131624142;
 
    public static final int string_7f0e0143 = 2131624259;
 
    public static final int string_7f0e0186 = 2131624326;
 
    public static final int string_7f0e002b = 2131623979;
 
    public static final int string_7f0e006d = 2131624045;
 
    public static final int string_7f0e00d0 = 2131624144;
 
    public static final int string_7f0e0144 = 2131624260;
 
    public static final int string_7f0e0187 = 2131624327;
 
    public static final int string_7f0e002c = 2131623980;
 
    public static final int string_7f0e006f = 2131624047;
 
    public static final int string_7f0e00d1 = 2131624145;
 
    public static final int string_7f0e0145 = 2131624261;
 
    public static final int string_7f0e0189 = 2131624329;
 
    public static final int string_7f0e002d = 2131623981;
 
    public static final int string_7f0e0083 = 2131624067;
 
    public static final int string_7f0e00d2 = 2131624146;
 
    public static final int string_7f0e0148 = 2131624264;
 
    /**
     * This is the highest string entry, 0x018a, giving 2131623936 + 394 = 2131624330. Every string
     * value lies between 2131623964 and this one.
     */
    public static final int string_7f0e018a = 2131624330;
 
    public static final int string_7f0e002e = 2131623982;
 
    public static final int string_7f0e0084 = 2131624068;
 
    public static final int string_7f0e00d3 = 2131624147;
 
    public static final int string_7f0e0149 = 2131624265;
 
    public static final int string_7f0e002f = 2131623983;
 
    public static final int string_7f0e0085 = 2131624069;
 
    public static final int string_7f0e00d4 = 2131624148;
 
    public static final int string_7f0e014a = 2131624266;
 
    public static final int string_7f0e0030 = 2131623984;
 
    public static final int string_7f0e008c = 2131624076;
 
    public static final int string_7f0e00d5 = 2131624149;
 
    public static final int string_7f0e014c = 2131624268;
 
    public static final int string_7f0e0031 = 2131623985;
 
    public static final int string_7f0e008d = 2131624077;
 
    /**
     * 0x00d5 is followed by 0x00da, a gap of five values. 2131624149 + 5 = 2131624154.
     */
    public static final int string_7f0e00da = 2131624154;
 
    public static final int string_7f0e014d = 2131624269;
 
    public static final int string_7f0e0032 = 2131623986;
 
    public static final int string_7f0e008e = 2131624078;
 
    public static final int string_7f0e00db = 2131624155;
 
    public static final int string_7f0e014e = 2131624270;
 
    public static final int string_7f0e0033 = 2131623987;
 
    public static final int string_7f0e0090 = 2131624080;
 
    public static final int string_7f0e00dd = 2131624157;
 
    public static final int string_7f0e0150 = 2131624272;
 
    public static final int string_7f0e0034 = 2131623988;
 
    public static final int string_7f0e0091 = 2131624081;
 
    public static final int string_7f0e00de = 2131624158;
 
    public static final int string_7f0e0151 = 2131624273;
 
    public static final int string_7f0e0035 = 2131623989;
 
    public static final int string_7f0e0093 = 2131624083;
 
    public static final int string_7f0e00df = 2131624159;
 
    public static final int string_7f0e0152 = 2131624274;
 
    public static final int string_7f0e0038 = 2131623992;
 
    public static final int string_7f0e0094 = 2131624084;
 
    public static final int string_7f0e00e1 = 2131624161;
 
    public static final int string_7f0e0153 = 2131624275;
 
    public static final int string_7f0e0039 = 2131623993;
 
    public static final int string_7f0e0095 = 2131624085;
 
    public static final int string_7f0e00e2 = 2131624162;
 
    public static final int string_7f0e0154 = 2131624276;
 
    public static final int string_7f0e003a = 2131623994;
 
    public static final int string_7f0e0096 = 2131624086;
 
    public static final int string_7f0e00e3 = 2131624163;
 
    public static final int string_7f0e0155 = 2131624277;
 
    public static final int string_7f0e003b = 2131623995;
 
    public static final int string_7f0e0097 = 2131624087;
 
    public static final int string_7f0e00ea = 2131624170;
 
    public static final int string_7f0e0156 = 2131624278;
 
    public static final int string_7f0e003c = 2131623996;
 
    public static final int string_7f0e0098 = 2131624088;
 
    public static final int string_7f0e00eb = 2131624171;
 
    public static final int string_7f0e0157 = 2131624279;
 
}
