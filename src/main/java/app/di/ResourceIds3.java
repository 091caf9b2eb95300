/*
 * Keeps a flat table of int ids as public static fields of one final class with no methods, so
 * callers read each value straight from the class, as in ResourceIds3.retry. The first stretch
 * holds numeric literals under letter-and-suffix names. The rest copies entries of R.string or
 * app.R.string, grouped by screen under short headings. No field is final, so each is one shared,
 * writable value that every reader sees, set in textual order when the class initializes. No
 * initializer reads another field of this class, so reordering lines never changes a value.
 */
package app.di;

/**
 * Declared final, so no subclass can exist, and since every field is static, any access goes
 * through the class name. Because the fields are not final, none is a compile-time constant. A
 * reader therefore gets the field's current value at run time, and none of them can serve as a
 * case label in a switch, which Java allows only for constant expressions.
 */
public final class ResourceIds3 {
    /**
     * These four fields name their source in full as app.R.string, while most fields further down
     * write the plain R.string. Inside package app.di the plain name resolves through this package
     * first, so the two spellings can reach different classes. A field moved between groups must
     * keep the prefix it has. The four cover the feature label and the schedule label, title and
     * scheduled-for label.
     */
    public static int featurePostLabel = app.R.string.post_option_feature;
    public static int scheduledForLabel = app.R.string.post_option_scheduled_for;
    public static int schedulePostLabel = app.R.string.post_option_schedule;
    public static int schedulePostTitle = app.R.string.post_option_schedule_title;

    /**
     * The literal block runs from here to resIdLowerZc. Each capital letter has thirteen fields:
     * the bare name, then suffixes 0 to 9, a and b. Each lowercase group, named resIdLower plus a
     * letter, has fourteen, adding c. Every value in the block is written out as a number, so it
     * holds exactly that number and follows no other definition.
     */
    public static int resIdA = 2131951714;

    public static int resIdA0 = 2131951865;

    public static int resIdA1 = 2131952232;

    public static int resIdA2 = 2131952365;

    public static int resIdA3 = 2131952513;

    public static int resIdA4 = 2131952723;

    public static int resIdA5 = 2131953281;

    public static int resIdA6 = 2131953549;

    public static int resIdA7 = 2131953950;

    public static int resIdA8 = 2131954088;

    public static int resIdA9 = 2131954193;

    public static int resIdAa = 2131954320;

    public static int resIdAb = 2131954447;

    /**
     * Values among the bare capital names rise by small, uneven steps. resIdA is 2131951714,
     * resIdB 2131951715 and resIdC 2131951719, a gap of four. So no field can be worked out by
     * adding one to its neighbour; each has to be read by name.
     */
    public static int resIdB = 2131951715;

    public static int resIdB0 = 2131951867;

    public static int resIdB1 = 2131952233;

    public static int resIdB2 = 2131952366;

    public static int resIdB3 = 2131952514;

    public static int resIdB4 = 2131952724;

    public static int resIdB5 = 2131953282;

    public static int resIdB6 = 2131953556;

    public static int resIdB7 = 2131953953;

    public static int resIdB8 = 2131954089;

    public static int resIdB9 = 2131954196;

    public static int resIdBa = 2131954321;

    public static int resIdBb = 2131954453;

    /**
     * Within one letter, the suffixed fields lie far apart. resIdC is 2131951719 and resIdC0 is
     * 2131951868, a step of 149, and resIdCb reaches 2131954456, a span of 2737 from the bare
     * name.
     */
    public static int resIdC = 2131951719;

    public static int resIdC0 = 2131951868;

    public static int resIdC1 = 2131952243;

    public static int resIdC2 = 2131952367;

    public static int resIdC3 = 2131952517;

    public static int resIdC4 = 2131952726;

    public static int resIdC5 = 2131953283;

    public static int resIdC6 = 2131953558;

    public static int resIdC7 = 2131953957;

    public static int resIdC8 = 2131954091;

    public static int resIdC9 = 2131954199;

    public static int resIdCa = 2131954322;

    public static int resIdCb = 2131954456;

    public static int resIdD = 2131951720;

    public static int resIdD0 = 2131951869;

    public static int resIdD1 = 2131952244;

    public static int resIdD2 = 2131952369;

    public static int resIdD3 = 2131952528;

    public static int resIdD4 = 2131952727;

    public static int resIdD5 = 2131953284;

    public static int resIdD6 = 2131953559;

    public static int resIdD7 = 2131953958;

    public static int resIdD8 = 2131954092;

    public static int resIdD9 = 2131954202;

    public static int resIdDa = 2131954323;

    public static int resIdDb = 2131954458;

    public static int resIdE = 2131951721;

    public static int resIdE0 = 2131951870;

    public static int resIdE1 = 2131952245;

    public static int resIdE2 = 2131952371;

    public static int resIdE3 = 2131952531;

    public static int resIdE4 = 2131952728;

    public static int resIdE5 = 2131953285;

    public static int resIdE6 = 2131953580;

    public static int resIdE7 = 2131953959;

    public static int resIdE8 = 2131954095;

    public static int resIdE9 = 2131954206;

    public static int resIdEa = 2131954324;

    public static int resIdEb = 2131954459;

    /**
     * A number written here is the field's whole definition. If resIdF, 2131951723, were edited to
     * 2131951724, it would equal resIdG, and any code comparing the two ints would treat them as
     * one id, with no compile error to flag it.
     */
    public static int resIdF = 2131951723;

    public static int resIdF0 = 2131951872;

    public static int resIdF1 = 2131952246;

    public static int resIdF2 = 2131952372;

    public static int resIdF3 = 2131952532;

    public static int resIdF4 = 2131953182;

    public static int resIdF5 = 2131953286;

    public static int resIdF6 = 2131953581;

    public static int resIdF7 = 2131953960;

    public static int resIdF8 = 2131954096;

    public static int resIdF9 = 2131954209;

    public static int resIdFa = 2131954325;

    public static int resIdFb = 2131954460;

    public static int resIdG = 2131951724;

    public static int resIdG0 = 2131951873;

    public static int resIdG1 = 2131952247;

    public static int resIdG2 = 2131952377;

    public static int resIdG3 = 2131952533;

    public static int resIdG4 = 2131953186;

    public static int resIdG5 = 2131953287;

    public static int resIdG6 = 2131953583;

    public static int resIdG7 = 2131953961;

    public static int resIdG8 = 2131954097;

    public static int resIdG9 = 2131954212;

    public static int resIdGa = 2131954329;

    public static int resIdGb = 2131954465;

    public static int resIdH = 2131951729;

    public static int resIdH0 = 2131951874;

    public static int resIdH1 = 2131952248;

    public static int resIdH2 = 2131952378;

    public static int resIdH3 = 2131952535;

    public static int resIdH4 = 2131953192;

    public static int resIdH5 = 2131953364;

    public static int resIdH6 = 2131953586;

    public static int resIdH7 = 2131953966;

    public static int resIdH8 = 2131954098;

    public static int resIdH9 = 2131954216;

    public static int resIdHa = 2131954330;

    public static int resIdHb = 2131954466;

    public static int resIdI = 2131951732;

    public static int resIdI0 = 2131951875;

    public static int resIdI1 = 2131952249;

    public static int resIdI2 = 2131952381;

    public static int resIdI3 = 2131952539;

    public static int resIdI4 = 2131953197;

    public static int resIdI5 = 2131953365;

    public static int resIdI6 = 2131953587;

    public static int resIdI7 = 2131953968;

    public static int resIdI8 = 2131954099;

    public static int resIdI9 = 2131954217;

    public static int resIdIa = 2131954333;

    public static int resIdIb = 2131954467;

    public static int resIdJ = 2131951736;

    public static int resIdJ0 = 2131951876;

    public static int resIdJ1 = 2131952254;

    public static int resIdJ2 = 2131952383;

    public static int resIdJ3 = 2131952540;

    public static int resIdJ4 = 2131953205;

    public static int resIdJ5 = 2131953367;

    public static int resIdJ6 = 2131953591;

    public static int resIdJ7 = 2131953969;

    public static int resIdJ8 = 2131954100;

    public static int resIdJ9 = 2131954218;

    public static int resIdJa = 2131954334;

    public static int resIdJb = 2131954470;

    public static int resIdK = 2131951737;

    public static int resIdK0 = 2131951880;

    public static int resIdK1 = 2131952255;

    public static int resIdK2 = 2131952384;

    public static int resIdK3 = 2131952542;

    public static int resIdK4 = 2131953206;

    public static int resIdK5 = 2131953368;

    public static int resIdK6 = 2131953603;

    public static int resIdK7 = 2131953982;

    public static int resIdK8 = 2131954101;

    public static int resIdK9 = 2131954225;

    public static int resIdKa = 2131954340;

    public static int resIdKb = 2131954473;

    /**
     * Adding a field means choosing the next free suffix in its letter's group and writing its
     * number by hand. Nothing derives it, so a mistyped digit still compiles and simply yields a
     * different int.
     */
    public static int resIdL = 2131951739;

    public static int resIdL0 = 2131951881;

    public static int resIdL1 = 2131952256;

    public static int resIdL2 = 2131952385;

    public static int resIdL3 = 2131952543;

    public static int resIdL4 = 2131953207;

    public static int resIdL5 = 2131953369;

    public static int resIdL6 = 2131953604;

    public static int resIdL7 = 2131953984;

    public static int resIdL8 = 2131954102;

    public static int resIdL9 = 2131954227;

    public static int resIdLa = 2131954343;

    public static int resIdLb = 2131954475;

    public static int resIdM = 2131951741;

    public static int resIdM0 = 2131951882;

    public static int resIdM1 = 2131952257;

    public static int resIdM2 = 2131952386;

    public static int resIdM3 = 2131952544;

    public static int resIdM4 = 2131953213;

    public static int resIdM5 = 2131953373;

    public static int resIdM6 = 2131953605;

    public static int resIdM7 = 2131953985;

    public static int resIdM8 = 2131954104;

    public static int resIdM9 = 2131954229;

    public static int resIdMa = 2131954345;

    public static int resIdMb = 2131954476;

    public static int resIdN = 2131951744;

    public static int resIdN0 = 2131951884;

    public static int resIdN1 = 2131952258;

    public static int resIdN2 = 2131952388;

    public static int resIdN3 = 2131952545;

    public static int resIdN4 = 2131953214;

    public static int resIdN5 = 2131953374;

    public static int resIdN6 = 2131953610;

    public static int resIdN7 = 2131953988;

    public static int resIdN8 = 2131954114;

    public static int resIdN9 = 2131954230;

    public static int resIdNa = 2131954346;

    public static int resIdNb = 2131954477;

    public static int resIdO = 2131951745;

    public static int resIdO0 = 2131951885;

    public static int resIdO1 = 2131952259;

    public static int resIdO2 = 2131952390;

    public static int resIdO3 = 2131952549;

    public static int resIdO4 = 2131953216;

    public static int resIdO5 = 2131953375;

    public static int resIdO6 = 2131953611;

    public static int resIdO7 = 2131953991;

    public static int resIdO8 = 2131954118;

    public static int resIdO9 = 2131954233;

    public static int resIdOa = 2131954349;

    public static int resIdOb = 2131954478;

    /**
     * Each initializer in this block is a bare literal, so initializing these fields cannot throw,
     * and this block cannot make class initialization fail.
     */
    public static int resIdP = 2131951746;

    public static int resIdP0 = 2131951886;

    public static int resIdP1 = 2131952260;

    public static int resIdP2 = 2131952391;

    public static int resIdP3 = 2131952550;

    public static int resIdP4 = 2131953218;

    public static int resIdP5 = 2131953376;

    public static int resIdP6 = 2131953613;

    public static int resIdP7 = 2131953992;

    public static int resIdP8 = 2131954119;

    public static int resIdP9 = 2131954234;

    public static int resIdPa = 2131954352;

    public static int resIdPb = 2131954479;

    public static int resIdQ = 2131951747;

    public static int resIdQ0 = 2131951887;

    public static int resIdQ1 = 2131952261;

    public static int resIdQ2 = 2131952393;

    public static int resIdQ3 = 2131952553;

    public static int resIdQ4 = 2131953219;

    public static int resIdQ5 = 2131953377;

    public static int resIdQ6 = 2131953614;

    public static int resIdQ7 = 2131953996;

    public static int resIdQ8 = 2131954120;

    public static int resIdQ9 = 2131954235;

    public static int resIdQa = 2131954358;

    public static int resIdQb = 2131954480;

    public static int resIdR = 2131951748;

    public static int resIdR0 = 2131951888;

    public static int resIdR1 = 2131952262;

    public static int resIdR2 = 2131952394;

    public static int resIdR3 = 2131952554;

    public static int resIdR4 = 2131953222;

    public static int resIdR5 = 2131953378;

    public static int resIdR6 = 2131953615;

    public static int resIdR7 = 2131954000;

    public static int resIdR8 = 2131954122;

    public static int resIdR9 = 2131954241;

    public static int resIdRa = 2131954361;

    public static int resIdRb = 2131954481;

    public static int resIdS = 2131951749;

    public static int resIdS0 = 2131951891;

    public static int resIdS1 = 2131952263;

    public static int resIdS2 = 2131952396;

    public static int resIdS3 = 2131952561;

    public static int resIdS4 = 2131953223;

    public static int resIdS5 = 2131953379;

    public static int resIdS6 = 2131953616;

    public static int resIdS7 = 2131954001;

    public static int resIdS8 = 2131954123;

    public static int resIdS9 = 2131954244;

    public static int resIdSa = 2131954362;

    public static int resIdSb = 2131954482;

    public static int resIdT = 2131951750;

    public static int resIdT0 = 2131951901;

    public static int resIdT1 = 2131952264;

    public static int resIdT2 = 2131952397;

    public static int resIdT3 = 2131952564;

    public static int resIdT4 = 2131953227;

    public static int resIdT5 = 2131953380;

    public static int resIdT6 = 2131953617;

    public static int resIdT7 = 2131954002;

    public static int resIdT8 = 2131954124;

    public static int resIdT9 = 2131954249;

    public static int resIdTa = 2131954363;

    public static int resIdTb = 2131954483;

    public static int resIdU = 2131951769;

    public static int resIdU0 = 2131951910;

    public static int resIdU1 = 2131952265;

    public static int resIdU2 = 2131952398;

    public static int resIdU3 = 2131952571;

    public static int resIdU4 = 2131953228;

    public static int resIdU5 = 2131953381;

    public static int resIdU6 = 2131953618;

    public static int resIdU7 = 2131954004;

    public static int resIdU8 = 2131954125;

    public static int resIdU9 = 2131954250;

    public static int resIdUa = 2131954371;

    public static int resIdUb = 2131954490;

    public static int resIdV = 2131951771;

    public static int resIdV0 = 2131951913;

    public static int resIdV1 = 2131952266;

    public static int resIdV2 = 2131952400;

    public static int resIdV3 = 2131952572;

    public static int resIdV4 = 2131953229;

    public static int resIdV5 = 2131953382;

    public static int resIdV6 = 2131953619;

    public static int resIdV7 = 2131954005;

    public static int resIdV8 = 2131954126;

    public static int resIdV9 = 2131954251;

    public static int resIdVa = 2131954372;

    public static int resIdVb = 2131954492;

    public static int resIdW = 2131951772;

    public static int resIdW0 = 2131951914;

    public static int resIdW1 = 2131952267;

    public static int resIdW2 = 2131952401;

    public static int resIdW3 = 2131952578;

    public static int resIdW4 = 2131953234;

    public static int resIdW5 = 2131953406;

    public static int resIdW6 = 2131953620;

    public static int resIdW7 = 2131954013;

    public static int resIdW8 = 2131954129;

    public static int resIdW9 = 2131954252;

    public static int resIdWa = 2131954378;

    public static int resIdWb = 2131954494;

    public static int resIdX = 2131951773;

    public static int resIdX0 = 2131951915;

    public static int resIdX1 = 2131952268;

    public static int resIdX2 = 2131952402;

    public static int resIdX3 = 2131952579;

    public static int resIdX4 = 2131953235;

    public static int resIdX5 = 2131953410;

    public static int resIdX6 = 2131953621;

    public static int resIdX7 = 2131954014;

    public static int resIdX8 = 2131954130;

    public static int resIdX9 = 2131954254;

    public static int resIdXa = 2131954382;

    public static int resIdXb = 2131954495;

    public static int resIdY = 2131951774;

    public static int resIdY0 = 2131951916;

    public static int resIdY1 = 2131952280;

    public static int resIdY2 = 2131952404;

    public static int resIdY3 = 2131952580;

    public static int resIdY4 = 2131953236;

    public static int resIdY5 = 2131953416;

    public static int resIdY6 = 2131953622;

    public static int resIdY7 = 2131954017;

    public static int resIdY8 = 2131954135;

    public static int resIdY9 = 2131954258;

    public static int resIdYa = 2131954384;

    public static int resIdYb = 2131954496;

    /**
     * Name order and value order differ. Going by value, the bare lowercase fields come before the
     * bare capitals, which come before the lowercase 0 suffixes, and so on through the columns.
     * For example, resIdLowerZ is 2131951711, resIdA 2131951714, resIdZ 2131951775, and
     * resIdLowerA0 follows at 2131951776.
     */
    public static int resIdZ = 2131951775;

    public static int resIdZ0 = 2131951922;

    public static int resIdZ1 = 2131952291;

    public static int resIdZ2 = 2131952406;

    public static int resIdZ3 = 2131952582;

    public static int resIdZ4 = 2131953238;

    public static int resIdZ5 = 2131953417;

    public static int resIdZ6 = 2131953628;

    public static int resIdZ7 = 2131954018;

    public static int resIdZ8 = 2131954138;

    public static int resIdZ9 = 2131954260;

    public static int resIdZa = 2131954392;

    public static int resIdZb = 2131954498;

    /**
     * The lowercase groups begin below the capitals. resIdLowerA is 2131951651, which is 63 under
     * resIdA, even though its name sorts after resIdZb.
     */
    public static int resIdLowerA = 2131951651;

    public static int resIdLowerA0 = 2131951776;

    public static int resIdLowerA1 = 2131951923;

    public static int resIdLowerA2 = 2131952294;

    public static int resIdLowerA3 = 2131952407;

    public static int resIdLowerA4 = 2131952583;

    public static int resIdLowerA5 = 2131953239;

    public static int resIdLowerA6 = 2131953419;

    public static int resIdLowerA7 = 2131953630;

    public static int resIdLowerA8 = 2131954019;

    public static int resIdLowerA9 = 2131954139;

    public static int resIdLowerAa = 2131954261;

    public static int resIdLowerAb = 2131954395;

    /**
     * Only the lowercase groups have a c suffix. resIdLowerAc is 2131954499, one above resIdZb at
     * 2131954498, which continues the column order shown at resIdZ.
     */
    public static int resIdLowerAc = 2131954499;

    public static int resIdLowerB = 2131951652;

    public static int resIdLowerB0 = 2131951777;

    public static int resIdLowerB1 = 2131951924;

    public static int resIdLowerB2 = 2131952298;

    public static int resIdLowerB3 = 2131952408;

    public static int resIdLowerB4 = 2131952586;

    public static int resIdLowerB5 = 2131953240;

    public static int resIdLowerB6 = 2131953422;

    public static int resIdLowerB7 = 2131953633;

    public static int resIdLowerB8 = 2131954020;

    public static int resIdLowerB9 = 2131954142;

    public static int resIdLowerBa = 2131954262;

    public static int resIdLowerBb = 2131954396;

    public static int resIdLowerBc = 2131954502;

    public static int resIdLowerC = 2131951654;

    public static int resIdLowerC0 = 2131951778;

    public static int resIdLowerC1 = 2131951925;

    public static int resIdLowerC2 = 2131952299;

    public static int resIdLowerC3 = 2131952410;

    public static int resIdLowerC4 = 2131952589;

    public static int resIdLowerC5 = 2131953242;

    public static int resIdLowerC6 = 2131953423;

    public static int resIdLowerC7 = 2131953635;

    public static int resIdLowerC8 = 2131954021;

    public static int resIdLowerC9 = 2131954144;

    public static int resIdLowerCa = 2131954270;

    public static int resIdLowerCb = 2131954399;

    public static int resIdLowerCc = 2131954506;

    public static int resIdLowerD = 2131951656;

    public static int resIdLowerD0 = 2131951779;

    public static int resIdLowerD1 = 2131951927;

    public static int resIdLowerD2 = 2131952301;

    public static int resIdLowerD3 = 2131952411;

    public static int resIdLowerD4 = 2131952590;

    public static int resIdLowerD5 = 2131953252;

    public static int resIdLowerD6 = 2131953430;

    public static int resIdLowerD7 = 2131953637;

    public static int resIdLowerD8 = 2131954025;

    public static int resIdLowerD9 = 2131954145;

    public static int resIdLowerDa = 2131954272;

    public static int resIdLowerDb = 2131954401;

    public static int resIdLowerDc = 2131954511;

    public static int resIdLowerE = 2131951657;

    public static int resIdLowerE0 = 2131951780;

    public static int resIdLowerE1 = 2131951928;

    public static int resIdLowerE2 = 2131952305;

    public static int resIdLowerE3 = 2131952413;

    public static int resIdLowerE4 = 2131952591;

    public static int resIdLowerE5 = 2131953253;

    public static int resIdLowerE6 = 2131953433;

    public static int resIdLowerE7 = 2131953638;

    public static int resIdLowerE8 = 2131954026;

    public static int resIdLowerE9 = 2131954151;

    public static int resIdLowerEa = 2131954273;

    public static int resIdLowerEb = 2131954402;

    public static int resIdLowerEc = 2131954518;

    public static int resIdLowerF = 2131951659;

    public static int resIdLowerF0 = 2131951781;

    public static int resIdLowerF1 = 2131951929;

    public static int resIdLowerF2 = 2131952307;

    public static int resIdLowerF3 = 2131952414;

    public static int resIdLowerF4 = 2131952592;

    public static int resIdLowerF5 = 2131953254;

    public static int resIdLowerF6 = 2131953434;

    public static int resIdLowerF7 = 2131953644;

    public static int resIdLowerF8 = 2131954028;

    public static int resIdLowerF9 = 2131954152;

    public static int resIdLowerFa = 2131954274;

    public static int resIdLowerFb = 2131954403;

    public static int resIdLowerFc = 2131954520;

    public static int resIdLowerG = 2131951665;

    public static int resIdLowerG0 = 2131951782;

    public static int resIdLowerG1 = 2131951933;

    public static int resIdLowerG2 = 2131952308;

    public static int resIdLowerG3 = 2131952416;

    public static int resIdLowerG4 = 2131952593;

    public static int resIdLowerG5 = 2131953255;

    public static int resIdLowerG6 = 2131953435;

    public static int resIdLowerG7 = 2131953905;

    public static int resIdLowerG8 = 2131954030;

    public static int resIdLowerG9 = 2131954153;

    public static int resIdLowerGa = 2131954278;

    public static int resIdLowerGb = 2131954404;

    public static int resIdLowerGc = 2131954525;

    public static int resIdLowerH = 2131951666;

    public static int resIdLowerH0 = 2131951783;

    public static int resIdLowerH1 = 2131951934;

    public static int resIdLowerH2 = 2131952314;

    public static int resIdLowerH3 = 2131952417;

    public static int resIdLowerH4 = 2131952594;

    public static int resIdLowerH5 = 2131953256;

    public static int resIdLowerH6 = 2131953436;

    public static int resIdLowerH7 = 2131953907;

    public static int resIdLowerH8 = 2131954034;

    public static int resIdLowerH9 = 2131954155;

    public static int resIdLowerHa = 2131954280;

    public static int resIdLowerHb = 2131954406;

    public static int resIdLowerHc = 2131954549;

    public static int resIdLowerI = 2131951670;

    public static int resIdLowerI0 = 2131951784;

    public static int resIdLowerI1 = 2131951935;

    public static int resIdLowerI2 = 2131952316;

    public static int resIdLowerI3 = 2131952480;

    public static int resIdLowerI4 = 2131952596;

    public static int resIdLowerI5 = 2131953257;

    public static int resIdLowerI6 = 2131953438;

    public static int resIdLowerI7 = 2131953908;

    public static int resIdLowerI8 = 2131954036;

    public static int resIdLowerI9 = 2131954156;

    public static int resIdLowerIa = 2131954281;

    public static int resIdLowerIb = 2131954408;

    public static int resIdLowerIc = 2131954553;

    public static int resIdLowerJ = 2131951673;

    public static int resIdLowerJ0 = 2131951785;

    public static int resIdLowerJ1 = 2131951936;

    public static int resIdLowerJ2 = 2131952319;

    public static int resIdLowerJ3 = 2131952481;

    public static int resIdLowerJ4 = 2131952597;

    public static int resIdLowerJ5 = 2131953258;

    public static int resIdLowerJ6 = 2131953501;

    public static int resIdLowerJ7 = 2131953909;

    public static int resIdLowerJ8 = 2131954037;

    public static int resIdLowerJ9 = 2131954157;

    public static int resIdLowerJa = 2131954285;

    public static int resIdLowerJb = 2131954409;

    public static int resIdLowerJc = 2131954554;

    public static int resIdLowerK = 2131951674;

    public static int resIdLowerK0 = 2131951786;

    public static int resIdLowerK1 = 2131951940;

    public static int resIdLowerK2 = 2131952320;

    public static int resIdLowerK3 = 2131952482;

    public static int resIdLowerK4 = 2131952598;

    public static int resIdLowerK5 = 2131953259;

    public static int resIdLowerK6 = 2131953502;

    public static int resIdLowerK7 = 2131953910;

    public static int resIdLowerK8 = 2131954048;

    public static int resIdLowerK9 = 2131954158;

    public static int resIdLowerKa = 2131954286;

    public static int resIdLowerKb = 2131954410;

    public static int resIdLowerKc = 2131954555;

    public static int resIdLowerL = 2131951675;

    public static int resIdLowerL0 = 2131951787;

    public static int resIdLowerL1 = 2131951941;

    public static int resIdLowerL2 = 2131952332;

    public static int resIdLowerL3 = 2131952483;

    public static int resIdLowerL4 = 2131952599;

    public static int resIdLowerL5 = 2131953260;

    public static int resIdLowerL6 = 2131953508;

    public static int resIdLowerL7 = 2131953917;

    public static int resIdLowerL8 = 2131954053;

    public static int resIdLowerL9 = 2131954159;

    public static int resIdLowerLa = 2131954290;

    public static int resIdLowerLb = 2131954411;

    public static int resIdLowerLc = 2131954556;

    public static int resIdLowerM = 2131951682;

    public static int resIdLowerM0 = 2131951794;

    public static int resIdLowerM1 = 2131951942;

    public static int resIdLowerM2 = 2131952333;

    public static int resIdLowerM3 = 2131952484;

    public static int resIdLowerM4 = 2131952603;

    public static int resIdLowerM5 = 2131953261;

    public static int resIdLowerM6 = 2131953509;

    public static int resIdLowerM7 = 2131953918;

    public static int resIdLowerM8 = 2131954054;

    public static int resIdLowerM9 = 2131954161;

    public static int resIdLowerMa = 2131954291;

    public static int resIdLowerMb = 2131954412;

    public static int resIdLowerMc = 2131954558;

    public static int resIdLowerN = 2131951685;

    public static int resIdLowerN0 = 2131951795;

    public static int resIdLowerN1 = 2131951943;

    public static int resIdLowerN2 = 2131952334;

    public static int resIdLowerN3 = 2131952485;

    public static int resIdLowerN4 = 2131952611;

    public static int resIdLowerN5 = 2131953263;

    public static int resIdLowerN6 = 2131953511;

    public static int resIdLowerN7 = 2131953920;

    public static int resIdLowerN8 = 2131954055;

    public static int resIdLowerN9 = 2131954162;

    public static int resIdLowerNa = 2131954292;

    public static int resIdLowerNb = 2131954413;

    public static int resIdLowerNc = 2131954562;

    public static int resIdLowerO = 2131951686;

    public static int resIdLowerO0 = 2131951797;

    public static int resIdLowerO1 = 2131951944;

    public static int resIdLowerO2 = 2131952335;

    public static int resIdLowerO3 = 2131952488;

    public static int resIdLowerO4 = 2131952612;

    public static int resIdLowerO5 = 2131953264;

    public static int resIdLowerO6 = 2131953519;

    public static int resIdLowerO7 = 2131953921;

    public static int resIdLowerO8 = 2131954056;

    public static int resIdLowerO9 = 2131954164;

    public static int resIdLowerOa = 2131954295;

    public static int resIdLowerOb = 2131954415;

    public static int resIdLowerOc = 2131954566;

    public static int resIdLowerP = 2131951688;

    public static int resIdLowerP0 = 2131951799;

    public static int resIdLowerP1 = 2131951966;

    public static int resIdLowerP2 = 2131952338;

    public static int resIdLowerP3 = 2131952489;

    public static int resIdLowerP4 = 2131952705;

    public static int resIdLowerP5 = 2131953265;

    public static int resIdLowerP6 = 2131953521;

    public static int resIdLowerP7 = 2131953923;

    public static int resIdLowerP8 = 2131954063;

    public static int resIdLowerP9 = 2131954165;

    public static int resIdLowerPa = 2131954297;

    public static int resIdLowerPb = 2131954423;

    public static int resIdLowerPc = 2131954568;

    public static int resIdLowerQ = 2131951689;

    public static int resIdLowerQ0 = 2131951800;

    public static int resIdLowerQ1 = 2131951967;

    public static int resIdLowerQ2 = 2131952345;

    public static int resIdLowerQ3 = 2131952490;

    public static int resIdLowerQ4 = 2131952706;

    public static int resIdLowerQ5 = 2131953266;

    public static int resIdLowerQ6 = 2131953522;

    public static int resIdLowerQ7 = 2131953927;

    public static int resIdLowerQ8 = 2131954065;

    public static int resIdLowerQ9 = 2131954166;

    public static int resIdLowerQa = 2131954301;

    public static int resIdLowerQb = 2131954426;

    public static int resIdLowerQc = 2131954570;

    public static int resIdLowerR = 2131951690;

    public static int resIdLowerR0 = 2131951808;

    public static int resIdLowerR1 = 2131951968;

    public static int resIdLowerR2 = 2131952347;

    public static int resIdLowerR3 = 2131952495;

    public static int resIdLowerR4 = 2131952707;

    public static int resIdLowerR5 = 2131953267;

    public static int resIdLowerR6 = 2131953530;

    public static int resIdLowerR7 = 2131953929;

    public static int resIdLowerR8 = 2131954066;

    public static int resIdLowerR9 = 2131954167;

    public static int resIdLowerRa = 2131954302;

    public static int resIdLowerRb = 2131954428;

    public static int resIdLowerRc = 2131954571;

    public static int resIdLowerS = 2131951692;

    public static int resIdLowerS0 = 2131951812;

    public static int resIdLowerS1 = 2131951973;

    public static int resIdLowerS2 = 2131952348;

    public static int resIdLowerS3 = 2131952496;

    public static int resIdLowerS4 = 2131952708;

    public static int resIdLowerS5 = 2131953268;

    public static int resIdLowerS6 = 2131953533;

    public static int resIdLowerS7 = 2131953931;

    public static int resIdLowerS8 = 2131954069;

    public static int resIdLowerS9 = 2131954168;

    public static int resIdLowerSa = 2131954305;

    public static int resIdLowerSb = 2131954429;

    public static int resIdLowerSc = 2131954574;

    public static int resIdLowerT = 2131951693;

    public static int resIdLowerT0 = 2131951813;

    public static int resIdLowerT1 = 2131951976;

    public static int resIdLowerT2 = 2131952350;

    public static int resIdLowerT3 = 2131952503;

    public static int resIdLowerT4 = 2131952709;

    public static int resIdLowerT5 = 2131953271;

    public static int resIdLowerT6 = 2131953540;

    public static int resIdLowerT7 = 2131953932;

    public static int resIdLowerT8 = 2131954070;

    public static int resIdLowerT9 = 2131954173;

    public static int resIdLowerTa = 2131954307;

    public static int resIdLowerTb = 2131954431;

    public static int resIdLowerTc = 2131954583;

    public static int resIdLowerU = 2131951697;

    public static int resIdLowerU0 = 2131951814;

    public static int resIdLowerU1 = 2131951977;

    public static int resIdLowerU2 = 2131952351;

    public static int resIdLowerU3 = 2131952505;

    public static int resIdLowerU4 = 2131952710;

    public static int resIdLowerU5 = 2131953272;

    public static int resIdLowerU6 = 2131953541;

    public static int resIdLowerU7 = 2131953933;

    public static int resIdLowerU8 = 2131954073;

    public static int resIdLowerU9 = 2131954175;

    public static int resIdLowerUa = 2131954309;

    public static int resIdLowerUb = 2131954434;

    public static int resIdLowerUc = 2131954584;

    public static int resIdLowerV = 2131951698;

    public static int resIdLowerV0 = 2131951817;

    public static int resIdLowerV1 = 2131951986;

    public static int resIdLowerV2 = 2131952354;

    public static int resIdLowerV3 = 2131952506;

    public static int resIdLowerV4 = 2131952715;

    public static int resIdLowerV5 = 2131953276;

    public static int resIdLowerV6 = 2131953542;

    public static int resIdLowerV7 = 2131953935;

    public static int resIdLowerV8 = 2131954076;

    public static int resIdLowerV9 = 2131954176;

    public static int resIdLowerVa = 2131954312;

    public static int resIdLowerVb = 2131954436;

    public static int resIdLowerVc = 2131954587;

    public static int resIdLowerW = 2131951706;

    public static int resIdLowerW0 = 2131951835;

    public static int resIdLowerW1 = 2131951987;

    public static int resIdLowerW2 = 2131952355;

    public static int resIdLowerW3 = 2131952508;

    public static int resIdLowerW4 = 2131952716;

    public static int resIdLowerW5 = 2131953277;

    public static int resIdLowerW6 = 2131953543;

    public static int resIdLowerW7 = 2131953936;

    public static int resIdLowerW8 = 2131954081;

    public static int resIdLowerW9 = 2131954183;

    public static int resIdLowerWa = 2131954315;

    public static int resIdLowerWb = 2131954441;

    public static int resIdLowerWc = 2131954590;

    public static int resIdLowerX = 2131951709;

    public static int resIdLowerX0 = 2131951859;

    public static int resIdLowerX1 = 2131951990;

    public static int resIdLowerX2 = 2131952362;

    public static int resIdLowerX3 = 2131952509;

    public static int resIdLowerX4 = 2131952717;

    public static int resIdLowerX5 = 2131953278;

    public static int resIdLowerX6 = 2131953546;

    public static int resIdLowerX7 = 2131953937;

    public static int resIdLowerX8 = 2131954083;

    public static int resIdLowerX9 = 2131954186;

    public static int resIdLowerXa = 2131954317;

    public static int resIdLowerXb = 2131954443;

    public static int resIdLowerXc = 2131954595;

    public static int resIdLowerY = 2131951710;

    public static int resIdLowerY0 = 2131951861;

    public static int resIdLowerY1 = 2131951991;

    public static int resIdLowerY2 = 2131952363;

    public static int resIdLowerY3 = 2131952510;

    public static int resIdLowerY4 = 2131952720;

    public static int resIdLowerY5 = 2131953279;

    public static int resIdLowerY6 = 2131953547;

    public static int resIdLowerY7 = 2131953946;

    public static int resIdLowerY8 = 2131954084;

    public static int resIdLowerY9 = 2131954190;

    public static int resIdLowerYa = 2131954318;

    public static int resIdLowerYb = 2131954445;

    public static int resIdLowerYc = 2131954598;

    public static int resIdLowerZ = 2131951711;

    public static int resIdLowerZ0 = 2131951864;

    public static int resIdLowerZ1 = 2131951993;

    public static int resIdLowerZ2 = 2131952364;

    public static int resIdLowerZ3 = 2131952512;

    public static int resIdLowerZ4 = 2131952721;

    public static int resIdLowerZ5 = 2131953280;

    public static int resIdLowerZ6 = 2131953548;

    public static int resIdLowerZ7 = 2131953947;

    public static int resIdLowerZ8 = 2131954086;

    public static int resIdLowerZ9 = 2131954191;

    public static int resIdLowerZa = 2131954319;

    public static int resIdLowerZb = 2131954446;

    /**
     * resIdLowerZc, 2131954609, is 15529038 below Integer.MAX_VALUE, 2147483647, so these literals
     * fit an int and are positive. A literal above that limit would be a compile error rather than
     * a wrap-around.
     */
    public static int resIdLowerZc = 2131954609;

    // Ids read by name; public.xml keeps these numbers.
    public static int contactDetailsError = 2131951616;
    /**
     * contactDetailsError through userDisabledError carry six literals running from 2131951616 to
     * 2131951621, each one above the one before. Swapping two of these initializers would swap
     * which number each name yields, and nothing would fail to compile.
     */
    public static int genericError = 2131951617;
    public static int helpButtonDescription = 2131951618;
    public static int helpButtonLabel = 2131951619;
    public static int registrationDisabledError = 2131951620;
    public static int userDisabledError = 2131951621;
    /**
     * From here on, the fields copy entries of R.string instead of writing a number, so each
     * equals the entry it names. Renaming or removing an entry breaks compilation here rather than
     * leaving a stale number behind.
     */
    public static int defaultSectionName = R.string.defaultSectionName;
    public static int mandatoryReadsLink = R.string.mandatoryReadsLink;
    public static int mandatoryReadsMessage = R.string.mandatoryReadsMessage;
    public static int mandatoryReadsTitle = R.string.mandatoryReadsTitle;
    public static int outstandingSubtitle = R.string.outstandingSubtitle;
    /**
     * str_new_from_lower_7 and str_read_lower_6 copy entries with identical names, so one search
     * finds both the field and its source.
     */
    public static int str_new_from_lower_7 = R.string.str_new_from_lower_7;
    public static int str_read_lower_6 = R.string.str_read_lower_6;
    public static int errorPreviewText = R.string.inbox_error_preview;
    public static int emptyPreviewText = R.string.inbox_empty_preview;
    public static int currentTimeZoneHeader = R.string.people_current_time_zone;
    public static int allTimeZonesHeader = R.string.people_all_time_zones;
    /**
     * addAccountTitle and accountsHeader copy add_account and accounts_header. helpTitle copies
     * the plain help entry, which is apart from the help_ entries used by the help screen group
     * below.
     */
    public static int addAccountTitle = R.string.add_account;
    public static int accountsHeader = R.string.accounts_header;
    public static int helpTitle = R.string.help;
    /**
     * deleteFailed, reportFailed and serverError each copy their own post_ entry. reportSubtitle
     * and reportMessageLabel instead copy report_ entries, so a search for post_report finds only
     * reportFailed and reportSuccess.
     */
    public static int deleteFailed = R.string.post_delete_failed;
    public static int reportFailed = R.string.post_report_failed;
    public static int reportSubtitle = R.string.report_subtitle;
    public static int reportMessageLabel = R.string.report_message_label;
    public static int reportSuccess = R.string.post_report_success;
    public static int serverError = R.string.post_server_error;
    /**
     * The field names and the entries use different words. hideSuccess copies
     * post_unfollow_success and unhideSuccess copies post_follow_success, so the entry decides the
     * text, and renaming either field leaves its text as it was.
     */
    public static int hideSuccess = R.string.post_unfollow_success;
    public static int unhideSuccess = R.string.post_follow_success;
    /**
     * markReportedFailed and unreportFailed copy the same entry, post_comments_failed, so they
     * start with equal ints and a comparison between them is true. Editing that shared entry
     * changes the text for both; giving one its own text means pointing it at a new entry.
     */
    public static int markReportedFailed = R.string.post_comments_failed;
    public static int unreportFailed = R.string.post_comments_failed;
    /**
     * markReportedSuccess copies post_comments_closed and unreportSuccess copies
     * post_comments_opened. As with the failure pair above, the entry, not the field name, decides
     * the text.
     */
    public static int markReportedSuccess = R.string.post_comments_closed;
    public static int unreportSuccess = R.string.post_comments_opened;
    /**
     * The recipe, category and service failure ids each copy a separate post_ entry, so each can
     * carry its own wording.
     */
    public static int recipeToggleFailed = R.string.post_recipe_failed;
    public static int categoryUpdateFailed = R.string.post_category_failed;
    public static int serviceUpdateFailed = R.string.post_service_failed;
    /**
     * supportEmailBody copies the support email body entry, and mailAppUnavailable copies the
     * entry for when no mail app can be found.
     */
    public static int supportEmailBody = R.string.support_email_body;
    public static int mailAppUnavailable = R.string.mail_app_unavailable;
    /**
     * closeTitle through reactionsError copy reactions_ entries. f_i_should, just after them,
     * keeps its name as written and copies reactions_empty_body.
     */
    public static int closeTitle = R.string.reactions_close;
    public static int reactionsTitle = R.string.reactions_title;
    public static int allReactionsTitle = R.string.reactions_all;
    public static int reactionsError = R.string.reactions_error;
    public static int f_i_should = R.string.reactions_empty_body;
    /**
     * The empty-state sheet uses three separate empty_state_sheet_ entries: a sheet subtitle, a
     * card title and a card subtitle.
     */
    public static int emptyStateSheetSubtitle = R.string.empty_state_sheet_subtitle;
    public static int emptyStateTitle = R.string.empty_state_sheet_card_title;
    public static int emptyStateSubtitle = R.string.empty_state_sheet_card_subtitle;
    public static int acknowledge = R.string.acknowledge;
    /**
     * saveFailed, retry, save and errorMessage all copy notifications_ entries, though only
     * saveFailed's name hints at it. errorMessage copies notifications_load_failed, and
     * notificationsTitle copies the plain notifications entry.
     */
    public static int saveFailed = R.string.notifications_save_failed;
    public static int retry = R.string.notifications_retry;
    /**
     * chooseAliasTitle, chooseAliasMessage and loadPostsError copy entries that share their exact
     * spelling.
     */
    public static int chooseAliasTitle = R.string.chooseAliasTitle;
    public static int chooseAliasMessage = R.string.chooseAliasMessage;
    public static int loadPostsError = R.string.loadPostsError;
    public static int notificationsTitle = R.string.notifications;
    public static int save = R.string.notifications_save;
    public static int errorMessage = R.string.notifications_load_failed;
    public static int messageDeleted = R.string.message_deleted;
    /**
     * progressDescription copies story_progress_description. The three fields after it copy the
     * expired stories entries for the empty title, the empty message and the screen title.
     */
    public static int progressDescription = R.string.story_progress_description;
    public static int emptyStoriesTitle = R.string.expired_stories_empty_title;
    public static int emptyStoriesMessage = R.string.expired_stories_empty_message;
    public static int expiredStoriesTitle = R.string.expired_stories_title;
    // The feed card kit's resources.
    public static int imageButtonContentDescription = R.string.imageButtonContentDescription;
    /**
     * defaultReactionLabel, like imageButtonContentDescription before it, copies the entry with
     * its own name unchanged.
     */
    public static int defaultReactionLabel = R.string.defaultReactionLabel;
    // The help and support screen.
    public static int faqSubtitle = R.string.help_faq_subtitle;
    /**
     * The help screen's fields copy help_ entries for the solutions subtitle, the rate-app and
     * feature-ideas titles and the open source licenses title. showMoreLabel copies the plain
     * show_more entry.
     */
    public static int solutionsSubtitle = R.string.help_solutions_subtitle;
    public static int rateAppTitle = R.string.help_rate_app_title;
    public static int featureIdeasTitle = R.string.help_feature_ideas_title;
    public static int openSourceLicensesTitle = R.string.help_open_source_licenses;
    public static int showMoreLabel = R.string.show_more;
    /**
     * The search section titles copy search_ entries for conversations, documents, folders, media,
     * feed events and connected services. valreLioTitle keeps its name as written and copies
     * search_feed_events.
     */
    public static int conversationsTitle = R.string.search_conversations;
    public static int documentsTitle = R.string.search_documents;
    public static int foldersTitle = R.string.search_folders;
    public static int mediaTitle = R.string.search_media;
    public static int valreLioTitle = R.string.search_feed_events;
    public static int connectedServicesTitle = R.string.search_connected_services;
    // A post's comment composer.
    public static int restrictedOverlayText = R.string.restricted_overlay_text;
    /**
     * restrictedOverlayText, commentingDisabledText and commentReplyHint each copy a separate
     * entry, so the overlay, the disabled state and the reply hint can each have their own
     * wording.
     */
    public static int commentingDisabledText = R.string.commenting_disabled_text;
    public static int commentReplyHint = R.string.comment_reply_hint;
    // A comment's delete dialog, from the feed card host.
    public static int deleteMessageTitle = R.string.delete_message_title;
    public static int deleteMessageBody = R.string.delete_message_body;
    public static int deleteMessageConfirm = R.string.delete_message_confirm;
    /**
     * cancel copies the general cancel entry rather than a delete_message_ one, unlike the three
     * fields before it.
     */
    public static int cancel = R.string.cancel;
    // The pending post's menu of the feed card host.
    public static int feedEventMenuTitle = R.string.feed_menu_title;
    public static int feedEventMenuSubtitle = R.string.feed_menu_subtitle;
    /**
     * moderateActionTitle and repostActionTitle copy moderate_post and repost_post, while the
     * menu's title and subtitle copy feed_menu_ entries.
     */
    public static int moderateActionTitle = R.string.moderate_post;
    public static int repostActionTitle = R.string.repost_post;
    // The forward's recipient picker: its done button, and no cap on picks unless one is given.
    public static int DONE_ACTION = R.string.done;
    /**
     * UNLIMITED is Integer.MAX_VALUE, 2147483647, the largest int. A check such as count <
     * UNLIMITED therefore holds for any int count below it, and no int count can go above it.
     * Adding 1 to it in int arithmetic overflows to -2147483648, so it works only as a bound to
     * compare against.
     */
    public static int UNLIMITED = Integer.MAX_VALUE;
    // The conversations' recipient picker: its search hint, confirm button and heading.
    public static int chat_recipient_picker_title = R.string.chat_recipient_picker_title;
    /**
     * chat_recipient_picker_confirm copies R.string.done, the same entry as DONE_ACTION, so the
     * two start with equal ints and both change together when that entry changes.
     */
    public static int chat_recipient_picker_confirm = R.string.done;
    public static int chat_recipient_picker_recents_header = R.string.chat_recipient_picker_recents_header;
    // The editor of a conversation's subject and description.
    public static int editGroupDetailsTitle = R.string.edit_group_details;
    /**
     * The details editor has two title ids, one from edit_group_details and one from
     * edit_conversation_details. Which title appears depends on the field a caller reads.
     */
    public static int editConversationDetailsTitle = R.string.edit_conversation_details;
    // A conversation's members list: its group and people sections, the invite row and the admin label.
    public static int members_separator_title = app.R.string.conversation_members_groups;
    /**
     * Like the first four fields at the top, these name app.R.string in full rather than the plain
     * R.string of their neighbours. members_separator_title copies the groups entry and
     * separatorTitle the people entry.
     */
    public static int separatorTitle = app.R.string.conversation_members_people;
    public static int inviteTitle = app.R.string.conversation_members_invite;
    /**
     * admin_label and adminLabel copy the same entry, so they start equal. Since neither is final,
     * an assignment to one leaves the other unchanged.
     */
    public static int admin_label = app.R.string.conversation_member_admin;
    public static int adminLabel = app.R.string.conversation_member_admin;
    // Adding people and groups to a post's audience.
    public static int pickerTitle = R.string.expand_audience_title;
    /**
     * pickerTitle and pickerAction copy the expand_audience_ title and action entries.
     */
    public static int pickerAction = R.string.expand_audience_action;
    // The writing assistant's screens and tones.
    public static int assistWriteTitle = R.string.assist_write_title;
    public static int assistImproveTitle = R.string.assist_improve_title;
    /**
     * The twelve tone fields, toneProfessional through toneCustom, each copy a different tone_
     * entry. Adding a tone here means adding both a field and its entry.
     */
    public static int toneProfessional = R.string.tone_professional;
    public static int toneCasual = R.string.tone_casual;
    public static int toneStraightforward = R.string.tone_straightforward;
    public static int toneConfident = R.string.tone_confident;
    public static int toneFriendly = R.string.tone_friendly;
    public static int toneSimplify = R.string.tone_simplify;
    public static int toneSummarise = R.string.tone_summarise;
    public static int toneLengthen = R.string.tone_lengthen;
    public static int toneNews = R.string.tone_news;
    public static int toneShortUpdate = R.string.tone_short_update;
    public static int toneRecognise = R.string.tone_recognise;
    public static int toneCustom = R.string.tone_custom;
    // The content language list's placeholder while the languages load.
    public static int CONTENT_LOADING_PLACEHOLDER_TEXT = R.string.content_language_loading;
    // The profile's pronoun and manager pickers.
    public static int pronoun_picker_title = R.string.pronoun_picker_title;
    /**
     * pronoun_picker_clear_icon copies pronoun_picker_clear_description, and
     * pronoun_picker_recents_header copies pronoun_picker_header. Their field names do not match
     * their entries, so search by the entry name to find them.
     */
    public static int pronoun_picker_clear_label = R.string.pronoun_picker_clear_label;
    public static int pronoun_picker_clear_icon = R.string.pronoun_picker_clear_description;
    public static int pronoun_picker_recents_header = R.string.pronoun_picker_header;
    /**
     * managerPickerText copies manager_picker_hint and chooseManagerTitle copies
     * choose_manager_title.
     */
    public static int managerPickerText = R.string.manager_picker_hint;
    public static int chooseManagerTitle = R.string.choose_manager_title;
    // The attachment picker's sheet.
    public static int attachment_picker_title = R.string.attachment_picker_title;
    /**
     * The remaining attachment_picker_ fields, for taking a photo, image, media and file, map one
     * to one onto entries of the same name.
     */
    public static int attachment_picker_take_a_photo = R.string.attachment_picker_take_a_photo;
    public static int attachment_picker_image = R.string.attachment_picker_image;
    public static int attachment_picker_media = R.string.attachment_picker_media;
    public static int attachment_picker_file = R.string.attachment_picker_file;
    /**
     * compose_content_description also copies an entry with its own name, though it sits with the
     * attachment picker fields.
     */
    public static int compose_content_description = R.string.compose_content_description;
    // A post's analytics rows.
    public static int overviewHeader = R.string.analytics_overview_header;
    /**
     * The analytics rows use ten header ids, from overviewHeader to glossaryHeader, and each
     * copies an analytics_ entry ending in _header.
     */
    public static int dateHeader = R.string.analytics_date_header;
    public static int audienceHeader = R.string.analytics_audience_header;
    public static int percentageHeader = R.string.analytics_percentage_header;
    public static int viewCountHeader = R.string.analytics_view_count_header;
    public static int engagementHeader = R.string.analytics_engagement_header;
    public static int likeCountHeader = R.string.analytics_like_count_header;
    public static int commentCountHeader = R.string.analytics_comment_count_header;
    public static int linkClickHeader = R.string.analytics_link_click_header;
    public static int glossaryHeader = R.string.analytics_glossary_header;
    /**
     * Three description ids follow, for the audience, percentage and view count headers, and each
     * copies the matching analytics_ entry ending in _description.
     */
    public static int audienceDescription = R.string.analytics_audience_description;
    public static int percentageDescription = R.string.analytics_percentage_description;
    public static int viewCountDescription = R.string.analytics_view_count_description;
    /**
     * The last six fields pair a title with a subtitle for three work_and_life_assist_ steps:
     * intro, improve and brainstorm. Each field is named exactly as its entry.
     */
    public static int work_and_life_assist_intro_title = R.string.work_and_life_assist_intro_title;
    public static int work_and_life_assist_intro_subtitle = R.string.work_and_life_assist_intro_subtitle;
    public static int work_and_life_assist_improve_title = R.string.work_and_life_assist_improve_title;
    public static int work_and_life_assist_improve_subtitle = R.string.work_and_life_assist_improve_subtitle;
    public static int work_and_life_assist_brainstorm_title = R.string.work_and_life_assist_brainstorm_title;
    public static int work_and_life_assist_brainstorm_subtitle = R.string.work_and_life_assist_brainstorm_subtitle;
}
