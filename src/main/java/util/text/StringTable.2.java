package util.text;

/**
 * Static table of labels. Every accessor advances a set of mixing counters; depending on
 * their parity some accessors throw instead of returning.
 */
public final class StringTable {
    /**
     * Each counter normally stays in 0..127 because a non-negative sum is reduced % 128. Some
     * updates store values outside that range, for example + 7702, * 15323, - 31177 or % 31324.
     * Java's % keeps the sign of the dividend, so a negative counter stays negative. Parity tests
     * therefore use % 2 != 0 or % 2 == 0, which classify negative odd values correctly.
     */
    private static int primaryCounter;
    private static int secondaryCounter;
    private static int secondaryMirror;
    private static String label0;
    private static String label1;
    private static String label2;
    private static String label3;
    private static String label4;
    private static String label5;
    private static String label6;
    private static String label7;
    private static String label8;
    private static String label9;
    private static String label10;
    private static String label11;
    private static String label12;
    private static String label13;
    private static String label14;
    private static String label15;
    private static String label16;
    private static String label17;
    private static String label18;
    private static String label19;
    private static String label20;
    private static String label21;
    private static String label22;
    private static String label23;
    private static String label24;
    private static String label25;
    private static String label26;
    private static int primaryMirror;

    public static String getLabel1() {
        // Never throws. Starting from primaryCounter 0: primaryMirror becomes 5, then
        // primaryCounter becomes (5 + 109) % 128 = 114.
        int sum = primaryCounter + 5;
        int mirror = primaryMirror = sum % 128;
        int parity = sum % 2;
        int secondary = secondaryCounter;
        int secondarySum = secondary + 17;
        secondaryMirror = secondarySum % 128;
        int secondaryParity = secondarySum % 2;
        String label = StringTable.label1;
        int mirrorSum = mirror + 109;
        primaryCounter = mirrorSum % 128;
        int mirrorParity = mirrorSum % 2;
        int secondaryNext = secondary + 57;
        secondaryMirror = secondaryNext % 128;
        int secondaryNextParity = secondaryNext % 2;
        return label;
    }

    public static String getLabel2() {
        int mirror = primaryMirror;
        int sum = mirror + 27;
        primaryCounter = sum % 128;
        int parity = sum % 2;
        int secondarySum = secondaryMirror + 15;
        secondaryCounter = secondarySum % 128;
        String label;
        // The 82/36 choice only tests whether secondarySum is odd. An odd sum, such as
        // secondaryMirror 0 giving 15, takes the else branch and throws ArithmeticException from 3
        // / 0. The lines after the division never run.
        if ((secondarySum % 2 != 0 ? 82 : 36) != 82) {
            label = label2;
        } else {
            label = label2;
            int trap = 3 / 0;
            mirror += 55;
            primaryCounter = mirror % 128;
            int mirrorParity = mirror % 2;
        }
        return label;
    }

    public static String getLabel3() {
        int counter = primaryCounter;
        int sum = counter + 77;
        primaryMirror = sum % 128;
        if ((sum % 2 != 0 ? 0 : 1) != 0) {
            int secondarySum = secondaryCounter + 35;
            secondaryMirror = secondarySum % 128;
            int secondaryParity = secondarySum % 2;
        } else {
            int secondarySum = secondaryCounter + 48;
            secondaryMirror = secondarySum + 7702;
            int secondaryHalf = secondarySum / 2;
        }
        String label = label3;
        int secondarySum = secondaryCounter + 45;
        secondaryMirror = secondarySum % 128;
        if (secondarySum % 2 == 0) {
            int counterSum = counter + 1;
            primaryMirror = counterSum % 128;
            int counterParity = counterSum % 2;
        }
        return label;
    }

    public static String getLabel4() {
        int secondary = secondaryMirror;
        int sum = secondary + 89;
        secondaryCounter = sum % 128;
        if (sum % 2 == 0) {
            int mirrorSum = primaryMirror + 7;
            primaryCounter = mirrorSum % 128;
            int mirrorParity = mirrorSum % 2;
        }
        String label = label4;
        secondary += 51;
        secondaryCounter = secondary % 128;
        if (secondary % 2 == 0) {
            int counterSum = primaryCounter + 3;
            primaryMirror = counterSum % 128;
            int counterParity = counterSum % 2;
        }
        return label;
    }

    public static String getLabel7() {
        int mirror = primaryMirror;
        int sum = mirror + 81;
        primaryCounter = sum % 128;
        int parity = sum % 2;
        int secondary = secondaryMirror;
        int secondarySum = secondary + 35;
        secondaryCounter = secondarySum % 128;
        if (secondarySum % 2 != 0) {
            mirror += 107;
            primaryCounter = mirror % 128;
            int mirrorParity = mirror % 2;
        }
        String label = label7;
        // secondary still holds the secondaryMirror read at entry, not the updated
        // secondaryCounter.
        secondary += 69;
        secondaryCounter = secondary % 128;
        int flag;
        if (secondary % 2 != 0) {
            flag = 1;
        } else {
            int counterSum = primaryCounter + 51;
            primaryMirror = counterSum % 128;
            int counterParity = counterSum % 2;
            flag = 0;
        }
        // Reached when secondaryMirror + 69 is odd, for example secondaryMirror 0. The method then
        // throws NullPointerException via throw null instead of returning label7.
        if (flag == 1) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return label;
    }

    public static String getLabel9() {
        int sum = primaryMirror + 19;
        int counter = sum % 128;
        primaryCounter = counter;
        int parity = sum % 2;
        int counterSum = counter + 95;
        primaryMirror = counterSum % 128;
        int counterParity = counterSum % 2;
        int secondary = secondaryMirror;
        int secondarySum = secondary + 95;
        secondaryCounter = secondarySum % 128;
        int secondaryParity = secondarySum % 2;
        // Throws only when secondaryMirror + 95 is odd and counter + 81 is even. For non-negative
        // counters that means both mirrors are even. With both at 0: counter 19, then 100 is even,
        // so it throws.
        int flag = 0;
        if (secondaryParity != 0) {
            counter += 81;
            primaryMirror = counter % 128;
            if ((counter % 2 != 0 ? 0 : 1) != 0) {
                flag = 1;
            }
        }
        if (flag == 1) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        String label = label9;
        secondary += 55;
        secondaryCounter = secondary % 128;
        int secondaryNextParity = secondary % 2;
        return label;
    }

    public static String getLabel8() {
        int sum = primaryCounter + 77;
        int mirror = primaryMirror = sum % 128;
        int parity = sum % 2;
        int mirrorSum = mirror + 9;
        int counter = primaryCounter = mirrorSum % 128;
        int mirrorParity = mirrorSum % 2;
        int counterSum = counter + 17;
        int next = counterSum % 128;
        primaryMirror = next;
        int counterParity = counterSum % 2;
        int secondary = secondaryMirror;
        int secondarySum = secondary + 115;
        secondaryCounter = secondarySum % 128;
        // An odd secondarySum rewrites primaryCounter twice. Only the second write, next + 61,
        // remains.
        if (secondarySum % 2 != 0) {
            int nextSum = next + 107;
            primaryCounter = nextSum % 128;
            int nextParity = nextSum % 2;
            next += 61;
            primaryCounter = next % 128;
            int nextAgainParity = next % 2;
        }
        String label = label8;
        secondary += 37;
        secondaryCounter = secondary % 128;
        int secondaryParity = secondary % 2;
        return label;
    }

    public static String getLabel10() {
        int sum = primaryCounter + 89;
        int mirror = sum % 128;
        primaryMirror = mirror;
        int parity = sum % 2;
        int secondary = secondaryMirror;
        int secondarySum = secondary + 123;
        secondaryCounter = secondarySum % 128;
        if (secondarySum % 2 != 0) {
            mirror += 69;
            primaryCounter = mirror % 128;
            int mirrorParity = mirror % 2;
        }
        String label = label10;
        int counterSum = primaryCounter + 81;
        primaryMirror = counterSum % 128;
        if ((counterSum % 2 != 0 ? 95 : 29) != 95) {
            secondary += 27;
            secondaryCounter = secondary % 128;
            int secondaryParity = secondary % 2;
        } else {
            // Java uses only the low five bits of an int shift distance, so 112 shifts by 16 (112
            // & 31 = 16). The difference stored below is outside 0..127.
            int shifted = secondary << 112;
            secondaryCounter = shifted - 29291;
            int shiftedRemainder = shifted % 4;
        }
        return label;
    }

    public static String getLabel11() {
        int sum = primaryCounter + 87;
        int mirror = sum % 128;
        primaryMirror = mirror;
        int parity = sum % 2;
        int secondary = secondaryMirror;
        int secondarySum = secondary + 85;
        secondaryCounter = secondarySum % 128;
        int secondaryParity = secondarySum % 2;
        String label = label11;
        int mirrorSum = mirror + 23;
        int counter = mirrorSum % 128;
        primaryCounter = counter;
        int mirrorParity = mirrorSum % 2;
        int secondaryNext = secondary + 81;
        secondaryCounter = secondaryNext % 128;
        int flag;
        if (secondaryNext % 2 != 0) {
            int mirrorNext = mirror + 11;
            primaryCounter = mirrorNext % 128;
            int mirrorNextParity = mirrorNext % 2;
            mirror += 19;
            primaryCounter = mirror % 128;
            int mirrorAgainParity = mirror % 2;
            flag = 85;
        } else {
            counter += 95;
            primaryMirror = counter % 128;
            int counterParity = counter % 2;
            flag = 41;
        }
        // Flag 85 comes from an odd secondaryMirror + 81, for example secondaryMirror 0, and leads
        // to throw null. Only flag 41 returns label11.
        if (flag != 41) {
            throw null;
        }
        return label;
    }

    public static String getLabel12() {
        int sum = secondaryCounter + 117;
        secondaryMirror = sum % 128;
        int flag;
        if (sum % 2 == 0) {
            int mirror = primaryMirror;
            int mirrorSum = mirror + 43;
            primaryCounter = mirrorSum % 128;
            int mirrorParity = mirrorSum % 2;
            int mirrorNext = mirror + 53;
            primaryCounter = mirrorNext % 128;
            flag = (mirrorNext % 2 == 0 ? 1 : 0) != 1 ? 29 : 45;
        } else {
            int counterSum = primaryCounter + 83;
            primaryMirror = counterSum % 128;
            int counterParity = counterSum % 2;
            flag = 24;
        }
        String label;
        if (flag != 24) {
            label = label12;
            int trap = 69 / 0;
        } else {
            label = label12;
        }
        return label;
    }

    public static String getLabel13() {
        int sum = primaryMirror + 65;
        int counter = sum % 128;
        primaryCounter = counter;
        int parity = sum % 2;
        int secondarySum = secondaryMirror + 61;
        int secondary = secondarySum % 128;
        secondaryCounter = secondary;
        int secondaryParity = secondarySum % 2;
        int zero = 0;
        int flag;
        if (secondaryParity != 0) {
            flag = 39;
        } else {
            int counterSum = counter + 29;
            primaryMirror = counterSum % 128;
            flag = (counterSum % 2 != 0 ? 1 : 0) != 1 ? 33 : 29;
        }
        String label;
        // Flag 39 comes from an odd secondaryMirror + 61. Flag 29 comes from an odd counter + 29.
        // Both divide by zero, and only flag 33 reaches the label.
        if (flag != 33) {
            label = label13;
            int trap = 21 / 0;
            counter += 51;
            primaryMirror = counter % 128;
            int counterParity = counter % 2;
        } else {
            label = label13;
        }
        secondary += 17;
        secondaryMirror = secondary % 128;
        if ((secondary % 2 != 0 ? 1 : zero) != 1) {
            throw null;
        }
        return label;
    }

    public static String getLabel14() {
        int counter = primaryCounter;
        int sum = counter + 25;
        primaryMirror = sum % 128;
        int parity = sum % 2;
        int secondary = secondaryCounter;
        int secondarySum = secondary + 111;
        secondaryMirror = secondarySum % 128;
        if (secondarySum % 2 == 0) {
            int counterSum = counter + 7;
            primaryMirror = counterSum % 128;
            int counterParity = counterSum % 2;
        }
        String label = label14;
        counter += 83;
        primaryMirror = counter % 128;
        int counterParity = counter % 2;
        secondary += 53;
        secondaryMirror = secondary % 128;
        int secondaryParity = secondary % 2;
        return label;
    }

    public static String getLabel15() {
        int counter = primaryCounter;
        int step = 29;
        int sum = counter + 29;
        int mirror = primaryMirror = sum % 128;
        int parity = sum % 2;
        int flag = 73;
        int mirrorSum = mirror + 73;
        int next = mirrorSum % 128;
        primaryCounter = next;
        int mirrorParity = mirrorSum % 2;
        int secondarySum = secondaryMirror + 123;
        secondaryCounter = secondarySum % 128;
        if (secondarySum % 2 != 0) {
            next += 115;
            primaryMirror = next % 128;
            // next even maps to 13 and then to flag 98, which throws. An odd next keeps flag 79
            // and continues.
            flag = (next % 2 == 0 ? 13 : step) != 13 ? 79 : 98;
        }
        if (flag == 98) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        String label = label15;
        int mirrorNow = primaryMirror;
        int mirrorNowSum = mirrorNow + 53;
        primaryCounter = mirrorNowSum % 128;
        int mirrorNowParity = mirrorNowSum % 2;
        int mirrorLater = mirrorNow + 91;
        primaryCounter = mirrorLater % 128;
        if ((mirrorLater % 2 == 0 ? 1 : 0) != 0) {
            int trap = 63 / 0;
        }
        return label;
    }

    public static String getLabel16() {
        int sum = primaryCounter + 69;
        int mirror = primaryMirror = sum % 128;
        int parity = sum % 2;
        int mirrorSum = mirror + 29;
        int counter = mirrorSum % 128;
        primaryCounter = counter;
        int mirrorParity = mirrorSum % 2;
        int secondary = secondaryCounter;
        int secondarySum = secondary + 103;
        secondaryMirror = secondarySum % 128;
        int secondaryParity = secondarySum % 2;
        String label = label16;
        int counterSum = counter + 109;
        primaryMirror = counterSum % 128;
        int counterParity = counterSum % 2;
        int secondaryNext = secondary + 3;
        secondaryMirror = secondaryNext % 128;
        int flag;
        if (secondaryNext % 2 == 0) {
            counter += 105;
            primaryMirror = counter % 128;
            int counterAgainParity = counter % 2;
            flag = 0;
        } else {
            flag = 1;
        }
        // Flag 0 comes from an even secondaryCounter + 3, for example secondaryCounter 1, and
        // leads to throw null.
        if (flag == 0) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return label;
    }

    public static String getLabel17() {
        int sum = primaryMirror + 117;
        int counter = sum % 128;
        primaryCounter = counter;
        int parity = sum % 2;
        int secondarySum = secondaryMirror + 13;
        int secondary = secondarySum % 128;
        secondaryCounter = secondary;
        if (secondarySum % 2 != 0) {
            int counterSum = counter + 55;
            primaryMirror = counterSum % 128;
            int counterParity = counterSum % 2;
        }
        String label = label17;
        counter += 57;
        primaryMirror = counter % 128;
        int counterParity = counter % 2;
        secondary += 45;
        secondaryMirror = secondary % 128;
        int secondaryParity = secondary % 2;
        return label;
    }

    public static String getLabel18() {
        int counter = primaryCounter;
        int sum = counter + 99;
        primaryMirror = sum % 128;
        int parity = sum % 2;
        int counterSum = counter + 7;
        int mirror = counterSum % 128;
        primaryMirror = mirror;
        int counterParity = counterSum % 2;
        int secondary = secondaryCounter;
        int secondarySum = secondary + 51;
        secondaryMirror = secondarySum % 128;
        int secondaryParity = secondarySum % 2;
        String label = label18;
        int secondaryNext = secondary + 91;
        secondaryMirror = secondaryNext % 128;
        if (secondaryNext % 2 == 0) {
            mirror += 89;
            primaryCounter = mirror % 128;
            int mirrorParity = mirror % 2;
        }
        return label;
    }

    public static String getLabel19() {
        int sum = primaryMirror + 45;
        int counter = primaryCounter = sum % 128;
        int parity = sum % 2;
        int counterSum = counter + 73;
        int mirror = counterSum % 128;
        primaryMirror = mirror;
        int flag;
        // Only the break skip path sets flag 1 and returns label19. Falling through to flag 0 ends
        // in throw null.
        outer: {
            skip: {
                if (counterSum % 2 != 0) {
                    // The shift distance 73 acts as 9 (73 & 31). A secondaryCounter of 0 gives
                    // shifted 0, which skips the break and ends in throw null.
                    int shifted = secondaryCounter << 73;
                    secondaryMirror = shifted * 29672;
                    if (shifted >>> 5 != 0) {
                        break skip;
                    }
                } else {
                    int secondarySum = secondaryCounter + 85;
                    secondaryMirror = secondarySum % 128;
                    if (secondarySum % 2 != 0) {
                        break skip;
                    }
                }
                mirror += 31;
                int next = primaryCounter = mirror % 128;
                int mirrorParity = mirror % 2;
                int nextSum = next + 5;
                primaryMirror = nextSum % 128;
                int nextParity = nextSum % 2;
                flag = 0;
                break outer;
            }
            mirror += 23;
            primaryCounter = mirror % 128;
            int mirrorParity = mirror % 2;
            flag = 1;
        }
        if (flag != 1) {
            throw null;
        }
        return label19;
    }

    public static String getLabel24() {
        int counter = primaryCounter;
        int sum = counter + 7;
        primaryMirror = sum % 128;
        int parity = sum % 2;
        int secondarySum = secondaryMirror + 125;
        secondaryCounter = secondarySum % 128;
        int flag;
        if (secondarySum % 2 != 0) {
            flag = 1;
        } else {
            int counterSum = counter + 41;
            primaryMirror = counterSum % 128;
            int counterParity = counterSum % 2;
            int counterNext = counter + 27;
            primaryMirror = counterNext % 128;
            int counterNextParity = counterNext % 2;
            flag = 0;
        }
        if (flag == 1) {
            throw null;
        }
        String label = label24;
        int counterLast = counter + 1;
        primaryMirror = counterLast % 128;
        int counterLastParity = counterLast % 2;
        return label;
    }

    public static String getLabel21() {
        int sum = primaryCounter + 115;
        int mirror = primaryMirror = sum % 128;
        int parity = sum % 2;
        int mirrorSum = mirror + 91;
        int counter = mirrorSum % 128;
        primaryCounter = counter;
        int flag;
        if (mirrorSum % 2 == 0) {
            int secondarySum = secondaryCounter + 103;
            secondaryMirror = secondarySum % 31324;
            // Shifting left by 2 yields 0 only when the low 30 bits of secondarySum are 0, for
            // example secondaryCounter -103. The remainder % 31324 leaves 0..127 for a negative or
            // large secondaryCounter.
            if (secondarySum << 2 != 0) {
                flag = 0;
            } else {
                flag = 1;
            }
        } else {
            int secondarySum = secondaryCounter + 35;
            secondaryMirror = secondarySum % 128;
            if (secondarySum % 2 != 0) {
                flag = 0;
            } else {
                flag = 1;
            }
        }
        String label;
        // Flag 1 divides by zero. It comes from an even secondarySum in the odd branch, or a zero
        // shifted value in the even branch.
        if (flag != 0) {
            label = label21;
            int trap = 50 / 0;
        } else {
            label = label21;
        }
        int secondaryNext = secondaryCounter + 27;
        secondaryMirror = secondaryNext % 128;
        if (secondaryNext % 2 != 0) {
            counter += 97;
            primaryMirror = counter % 128;
            int counterParity = counter % 2;
        }
        return label;
    }

    public static String getLabel20() {
        int secondary = secondaryMirror;
        int sum = secondary + 9;
        secondaryCounter = sum % 128;
        if (sum % 2 != 0) {
            int mirrorSum = primaryMirror + 69;
            primaryCounter = mirrorSum % 128;
            int mirrorParity = mirrorSum % 2;
        }
        String label = label20;
        int counter = primaryCounter;
        int counterSum = counter + 91;
        int mirror = counterSum % 128;
        primaryMirror = mirror;
        int counterParity = counterSum % 2;
        secondary += 51;
        secondaryCounter = secondary % 128;
        int flag;
        if (secondary % 2 != 0) {
            mirror += 67;
            primaryCounter = mirror % 128;
            int mirrorParity = mirror % 2;
            flag = 0;
        } else {
            counter += 89;
            primaryMirror = counter % 128;
            int counterAgainParity = counter % 2;
            flag = 1;
        }
        // An odd secondaryMirror + 51, for example secondaryMirror 0, sets flag 0 and throws null.
        // Only flag 1 returns label20.
        if (flag != 1) {
            ((StringTable) null).super$hashCode();
            throw null;
        }
        return label;
    }

    public static String getLabel22() {
        int sum = primaryCounter + 3;
        int mirror = sum % 128;
        primaryMirror = mirror;
        if ((sum % 2 != 0 ? 0 : 1) != 0) {
            int secondarySum = secondaryCounter + 35;
            secondaryMirror = secondarySum % 128;
            int secondaryParity = secondarySum % 2;
        } else {
            int product = secondaryCounter * 54;
            secondaryMirror = product * 15323;
            int half = product / 2;
        }
        String label = label22;
        // Reads secondaryMirror as set by either branch above, so an out-of-range product feeds
        // this sum.
        int secondarySum = secondaryMirror + 11;
        secondaryCounter = secondarySum % 128;
        if (secondarySum % 2 == 0) {
            mirror += 55;
            primaryCounter = mirror % 128;
            int mirrorParity = mirror % 2;
        }
        int counterSum = primaryCounter + 31;
        primaryMirror = counterSum % 128;
        int counterParity = counterSum % 2;
        return label;
    }

    public static String getLabel23() {
        int counter = primaryCounter;
        int sum = counter + 3;
        primaryMirror = sum % 128;
        int parity = sum % 2;
        int counterSum = counter + 125;
        int mirror = counterSum % 128;
        primaryMirror = mirror;
        // An odd counterSum selects 62, which differs from 90, so the division branch runs. Its
        // result is negative for secondaryCounter in 0..127, for example 0 / 118 - 31177 = -31177.
        if ((counterSum % 2 != 0 ? 62 : 90) != 90) {
            int quotient = secondaryCounter / 118;
            secondaryMirror = quotient - 31177;
            int shifted = quotient >> 2;
        } else {
            int secondarySum = secondaryCounter + 123;
            secondaryMirror = secondarySum % 128;
            int secondaryParity = secondarySum % 2;
        }
        String label = label23;
        int mirrorSum = mirror + 115;
        primaryCounter = mirrorSum % 128;
        if (mirrorSum % 2 == 0) {
            // The distance 34 acts as 2 (34 & 31). Either return here skips the two primaryCounter
            // updates at the end of the method.
            int shifted = secondaryMirror >> 34;
            secondaryCounter = shifted + 14009;
            if (shifted << 4 == 0) {
                return label;
            }
        } else {
            int secondarySum = secondaryMirror + 79;
            secondaryCounter = secondarySum % 128;
            if (secondarySum % 2 == 0) {
                return label;
            }
        }
        int mirrorNext = mirror + 29;
        primaryCounter = mirrorNext % 128;
        int mirrorNextParity = mirrorNext % 2;
        mirror += 95;
        primaryCounter = mirror % 128;
        int mirrorParity = mirror % 2;
        return label;
    }

    public static String getLabel25() {
        int secondary = secondaryCounter;
        int sum = secondary + 123;
        secondaryMirror = sum % 128;
        String label;
        // An even secondaryCounter + 123, for example secondaryCounter 1, divides by zero before
        // any further update.
        if ((sum % 2 == 0 ? 1 : 0) != 0) {
            label = label25;
            int trap = 88 / 0;
            int mirrorSum = primaryMirror + 13;
            primaryCounter = mirrorSum % 128;
            int mirrorParity = mirrorSum % 2;
        } else {
            label = label25;
        }
        secondary += 27;
        secondaryMirror = secondary % 128;
        if (secondary % 2 == 0) {
            int mirrorSum = primaryMirror + 17;
            primaryCounter = mirrorSum % 128;
            int mirrorParity = mirrorSum % 2;
        }
        return label;
    }

    public static String getLabel26() {
        int sum = primaryMirror + 111;
        int counter = sum % 128;
        primaryCounter = counter;
        int flag;
        select: {
            if ((sum % 2 == 0 ? 0 : 1) != 0) {
                int secondarySum = secondaryCounter + 49;
                secondaryMirror = secondarySum % 128;
                if (secondarySum % 2 == 0) {
                    flag = 48;
                    break select;
                }
            } else {
                int product = secondaryCounter * 30;
                // The distance 3104 is a multiple of 32 (3104 & 31 = 0), so this shift leaves
                // product unchanged. For example, secondaryCounter 2 stores 60.
                secondaryMirror = product >>> 3104;
                if (product >> 4 == 0) {
                    flag = 48;
                    break select;
                }
            }
            counter += 91;
            primaryMirror = counter % 128;
            int counterParity = counter % 2;
            flag = 16;
        }
        String label;
        if (flag != 16) {
            label = label26;
            int trap = 30 / 0;
        } else {
            label = label26;
        }
        return label;
    }
}
