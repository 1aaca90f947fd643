/*
 * Numeric ids that strategies return from getType(); ReportManager sends them with each result.
 */
package unnamed;

public interface ReportTypes {

    int STRATEGY_ID_SG = 6;

    int STRATEGY_ID_RESERVED_7 = 7;

    int STRATEGY_ID_RESERVED_5 = 5;

    int STRATEGY_ID_RESERVED_10 = 10;

    int STRATEGY_ID_SA = 10029;

    int STRATEGY_ID_SC = 10030;
}
