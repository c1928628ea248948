/*
 * Layout parameters for a CoordinatorLayout child: behavior, gravity, anchor, keyline and
 * inset-edge settings, plus scratch state filled during layout. Every constructor resets the same
 * defaults (keyline and anchorId -1, gravities and edges 0). The Context/AttributeSet constructor
 * then reads XML attributes and may create the behavior reflectively from a class name, caching
 * constructors per thread. setBehavior keeps the detach and attach callbacks paired whenever the
 * behavior changes.
 */
package app.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.coordinator.res.Styleable;
import ranges.StringUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public CoordinatorBehavior behavior;
    /**
     * True once a behavior is assigned or declared in XML, even when that behavior ended up null.
     */
    public boolean behaviorSet;
    public int gravity;
    public int insetEdge;
    /**
     * -1 by default and when the XML attribute is absent.
     */
    public int keyline;
    public View dodgeView;
    public int dodgeInsetEdges;
    public int anchorGravity;
    public int anchorOffsetX;
    public int anchorOffsetY;
    /**
     * isBlockingInteraction returns this flag for type 0 and didBlockInteractionBelow for type 1.
     */
    public boolean didBlockInteractionBeneath;
    public boolean didBlockInteractionBelow;
    /**
     * -1 by default and when no anchor attribute resolves.
     */
    public int anchorId;
    public View anchorView;
    public boolean didAnchorChange;
    /**
     * Per-instance scratch rectangle, allocated once and never replaced.
     */
    public final Rect tempRect;
    public boolean insetsApplied;

    public CoordinatorLayoutParams() {
        // -2 is WRAP_CONTENT, so a default child wraps its content in both directions.
        super(-2, -2);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.tempRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.tempRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.tempRect = new Rect();
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams coordinatorLayoutParams) {
        // Only the margin and size fields come from the source; its behavior, anchor and other
        // coordinator fields are reset to defaults, not copied.
        super((ViewGroup.MarginLayoutParams) coordinatorLayoutParams);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.tempRect = new Rect();
    }

    /**
     * Type 0 and type 1 select the two flags; any other value, e.g. 2, returns false.
     */
    public final boolean isBlockingInteraction(int type) {
        if (type != 0) {
            if (type != 1) {
                return false;
            }
            return this.didBlockInteractionBelow;
        }
        return this.didBlockInteractionBeneath;
    }

    /**
     * Passing the current instance does nothing, so callbacks never fire twice. Otherwise the old
     * behavior is detached before the new one is stored and attached. Passing null detaches the
     * old one and still sets behaviorSet.
     */
    public final void setBehavior(CoordinatorBehavior coordinatorBehavior) {
        CoordinatorBehavior previous = this.behavior;
        if (previous != coordinatorBehavior) {
            if (previous != null) {
                previous.onDetachedFromLayoutParams();
            }
            this.behavior = coordinatorBehavior;
            this.behaviorSet = true;
            if (coordinatorBehavior != null) {
                coordinatorBehavior.onAttachedToLayoutParams(this);
            }
        }
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.behaviorSet = false;
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.tempRect = new Rect();
        // Every attribute below reads from this one TypedArray, which is recycled only after the
        // behavior has been resolved.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.CoordinatorLayout_Layout);
        this.gravity = obtainStyledAttributes.getInteger(Styleable.CoordinatorLayout_Layout_android_layout_gravity, 0);
        this.anchorId = obtainStyledAttributes.getResourceId(Styleable.CoordinatorLayout_Layout_layout_anchor, -1);
        this.anchorGravity = obtainStyledAttributes.getInteger(Styleable.CoordinatorLayout_Layout_layout_anchorGravity, 0);
        this.keyline = obtainStyledAttributes.getInteger(Styleable.CoordinatorLayout_Layout_layout_keyline, -1);
        this.insetEdge = obtainStyledAttributes.getInt(Styleable.CoordinatorLayout_Layout_layout_insetEdge, 0);
        this.dodgeInsetEdges = obtainStyledAttributes.getInt(Styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges, 0);
        // Presence of the attribute, not its value, sets the flag; an empty name still counts as
        // set.
        this.behaviorSet = obtainStyledAttributes.hasValue(Styleable.CoordinatorLayout_Layout_layout_behavior);
        if (this.behaviorSet) {
            String string = obtainStyledAttributes.getString(Styleable.CoordinatorLayout_Layout_layout_behavior);
            // Only below API level 30, and only for that one class name, is the behavior skipped
            // and behaviorSet cleared; every other case resolves the name.
            if (Build.VERSION.SDK_INT >= 30 || string == null || !string.equals("com.google.android.material.appbar.SeslImmersiveScrollBehavior")) {
                String widgetPackage = CoordinatorLayout.O;
                CoordinatorBehavior parsedBehavior;
                // An empty name gives a null behavior while behaviorSet stays true.
                if (TextUtils.isEmpty(string)) {
                    parsedBehavior = null;
                } else {
                    // Resolve relative class names against the app or the widget package
                    if (string.startsWith(".")) {
                        // e.g. ".MyBehavior" in package com.example.app becomes
                        // com.example.app.MyBehavior; names that contain a dot but don't start
                        // with one pass through unchanged.
                        string = context.getPackageName() + string;
                    } else if (string.indexOf('.') < 0) {
                        // A dot-free name such as MyBehavior gets CoordinatorLayout.O and a dot in
                        // front; if O is empty, the bare name is used as is.
                        String basePackage = CoordinatorLayout.O;
                        if (!TextUtils.isEmpty(basePackage)) {
                            string = basePackage + "." + string;
                        }
                    }
                    try {
                        // The ThreadLocal holds a name-to-constructor map, created on first use,
                        // so each class is looked up by reflection only once per thread.
                        ThreadLocal constructorCache = CoordinatorLayout.Q;
                        Map constructors = (Map) constructorCache.get();
                        if (constructors == null) {
                            constructors = new HashMap<>();
                            constructorCache.set(constructors);
                        }
                        Constructor constructor = (Constructor) constructors.get(string);
                        if (constructor == null) {
                            // The class is loaded without initializing it and must have a public
                            // constructor taking CoordinatorLayout.P's parameter types, which
                            // newInstance fills with context and attributeSet.
                            constructor = Class.forName(string, false, context.getClassLoader())
                                    .getConstructor(CoordinatorLayout.P);
                            constructor.setAccessible(true);
                            constructors.put(string, constructor);
                        }
                        parsedBehavior = (CoordinatorBehavior) constructor.newInstance(context, attributeSet);
                    } catch (Exception e) {
                        throw new RuntimeException(StringUtils.concat("Could not inflate Behavior subclass ", string), e);
                    }
                }
                this.behavior = parsedBehavior;
            } else {
                this.behaviorSet = false;
            }
        }
        obtainStyledAttributes.recycle();
        CoordinatorBehavior coordinatorBehavior = this.behavior;
        // Attach runs only after every attribute is read, so onAttachedToLayoutParams sees the
        // final gravity, anchor and inset values.
        if (coordinatorBehavior != null) {
            coordinatorBehavior.onAttachedToLayoutParams(this);
        }
    }
}
