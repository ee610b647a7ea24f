// Stand-in for DataFixerUpper's Type: the data type a block entity is built with; unused.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
