/*
 * Abstract GWT-compatible subclass of I1IIIIiIIl that adds no members.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.I1IIIIiIIl;

@GwtCompatible
public abstract class ImmutableMultimapBase<K, V> extends I1IIIIiIIl<K, V> {
}
