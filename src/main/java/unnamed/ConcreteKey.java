/*
 * The only concrete Preference; each constructor keeps just the key, and the byte or char argument
 * only selects an overload.
 */
package unnamed;

final class ConcreteKey extends Preference<String>
{
    ConcreteKey(final String s) {
        super(s);
    }
    
    ConcreteKey(final String s, final byte b) {
        super(s);
    }
    
    ConcreteKey(final String s, final char c) {
        super(s);
    }
}
