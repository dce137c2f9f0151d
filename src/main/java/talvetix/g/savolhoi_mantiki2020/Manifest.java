/*
 * Holds the package's C2D_MESSAGE permission name as one string constant.
 */
package talvetix.g.savolhoi_mantiki2020;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "talvetix.g.savolhoi_mantiki2020.permission.C2D_MESSAGE";
    }
}
