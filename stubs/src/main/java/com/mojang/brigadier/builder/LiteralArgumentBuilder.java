// Stand-in for Brigadier: a node matched by its literal word.
package com.mojang.brigadier.builder;

import java.util.Map;

/**
 * Matching by exact word equality sits on this builder, whereas real Brigadier matches in its
 * built command nodes.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public boolean matches(String word, Map<String, Object> arguments) {
        return literal.equals(word);
    }
}
