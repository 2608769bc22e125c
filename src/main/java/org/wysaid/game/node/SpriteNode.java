/*
 * Holds one sprite's state in a node tree as public fields with no logic of its own: placement,
 * visibility, texture and drawer, parent and child links, an optional animation, and a click
 * callback.
 */
package org.wysaid.game.node;

import android.graphics.Matrix;
import android.util.SparseArray;

import java.util.List;
import java.util.Map;

import graphics.AnimationTarget;
import graphics.SpriteTexture;

import org.wysaid.game.animation.CGEAnimation;

import base.BaseNode;
import render.SpriteDrawer;

/**
 * Sprite Node
 */
public class SpriteNode extends BaseNode {

    public int zOrder;
    public float x;
    public float y;
    public boolean visible;
    public float scaleX;
    public float scaleY;
    public float rotation;

    public OnClickListener clickListener;

    public interface OnClickListener {
        boolean onClick(SpriteNode sender);
    }

    public SparseArray<Object> tags;

    public SpriteNode parent;
    public List<SpriteNode> children;
    public Map<SpriteNode, Boolean> childVisibility;

    public SpriteTexture texture;
    public SpriteDrawer drawer;


    /**
     * Its type parameter is AnimationTarget, so applyProgress takes the same kind of object that
     * animationTarget below holds.
     */
    public CGEAnimation<AnimationTarget> animation;
    public AnimationTarget animationTarget;

    /**
     * An android.graphics.Matrix, kept apart from the x, y, scale and rotation fields.
     */
    public Matrix transform;
    public float alpha;
    public boolean touchable;
    public BaseNode scene;

}
