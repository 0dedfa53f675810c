/*
 * Holds the app's permission name as a string constant for code to reference.
 */
package zalvefen.apps.stockaveragecalculator;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "zalvefen.apps.stockaveragecalculator.permission.C2D_MESSAGE";
    }
}
