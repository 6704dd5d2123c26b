package bolts;

/**
 * Stand-in for the obfuscated Bolts continuation type (not served by any registry):
 * just the member that the com.parse leftovers call.
 */
public interface k {
    Object a(l task);
}
