/*
 * Unemployment benefit thresholds, the second bracket's base amount and the benefit floor and
 * ceiling, in reais.
 */
package util;

/** Unemployment insurance brackets of 2023. */
public class SeguroDesempregoConstants {

    public static final double FIRST_BRACKET_LIMIT = 1968.36;
    public static final double SECOND_BRACKET_LIMIT = 3280.93;
    public static final double SECOND_BRACKET_BASE = 1574.69;
    public static final double MAXIMUM_BENEFIT = 2230.97;
    public static final double MINIMUM_BENEFIT = 1320.00;
}
