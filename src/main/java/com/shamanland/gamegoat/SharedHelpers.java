/*
 * Gathers unrelated static helpers with singleton instances whose interface methods each forward
 * to a single call. The statics cover pinning a widget to a container's edges in a LinearSystem,
 * reading a program clock reference from a transport stream packet, joining items into a
 * StringBuilder, testing bit masks, choosing a trace logger by type and config flag, and wrapping
 * a listener for an executor. The helpers share no state with each other and work from their
 * arguments plus global flags or singletons.
 */
package com.shamanland.gamegoat;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;

public final class SharedHelpers implements AdapterSource, ComponentFactory, EngineWrapper, ListenerCallback, ValueProvider {
    public static boolean[] flags = new boolean[3];
    public static final SharedHelpers FIRST_INSTANCE = new SharedHelpers();
    public static final SharedHelpers SECOND_INSTANCE = new SharedHelpers();
    public static final SharedHelpers THIRD_INSTANCE = new SharedHelpers();
    public static final ModeHandler MODE_HANDLER = new ModeHandler(2);
    public static final ModeTask MODE_TASK = new ModeTask(4);
    public static final SharedHelpers FOURTH_INSTANCE = new SharedHelpers();

    public static void applyMatchConstraints(ConstraintWidgetContainer container, LinearSystem system, ConstraintWidget widget) {
        // Both axes start unresolved at -1, and an axis is set to 2 below only when its
        // constraints are added here.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        // Pin both edges to fixed positions and size the widget between them.
        if (container.dimensionBehaviors[0] != 2 && widget.dimensionBehaviors[0] == 4) {
            int left = widget.leftAnchor.margin;
            int right = container.getWidth() - widget.rightAnchor.margin;
            ConstraintAnchor leftAnchor = widget.leftAnchor;
            leftAnchor.solverVariable = system.createObjectVariable(leftAnchor);
            ConstraintAnchor rightAnchor = widget.rightAnchor;
            rightAnchor.solverVariable = system.createObjectVariable(rightAnchor);
            system.addEquality(widget.leftAnchor.solverVariable, left);
            system.addEquality(widget.rightAnchor.solverVariable, right);
            widget.horizontalResolution = 2;
            widget.x = left;
            // Example: a container width of 400 with margins 10 and 20 gives x 10 and width 370. A
            // minWidth of 500 then raises width to 500, though the solver still holds the edges at
            // 10 and 380.
            int width = widget.width = right - left;
            int minWidth = widget.minWidth;
            if (width < minWidth) {
                widget.width = minWidth;
            }
        }
        if (container.dimensionBehaviors[1] != 2 && widget.dimensionBehaviors[1] == 4) {
            int top = widget.topAnchor.margin;
            int bottom = container.getHeight() - widget.bottomAnchor.margin;
            ConstraintAnchor topAnchor = widget.topAnchor;
            topAnchor.solverVariable = system.createObjectVariable(topAnchor);
            ConstraintAnchor bottomAnchor = widget.bottomAnchor;
            bottomAnchor.solverVariable = system.createObjectVariable(bottomAnchor);
            system.addEquality(widget.topAnchor.solverVariable, top);
            system.addEquality(widget.bottomAnchor.solverVariable, bottom);
            // The baseline gets its own variable, fixed at top plus baselineDistance, when that
            // distance is positive or visibility is 8.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                ConstraintAnchor baselineAnchor = widget.baselineAnchor;
                baselineAnchor.solverVariable = system.createObjectVariable(baselineAnchor);
                system.addEquality(widget.baselineAnchor.solverVariable, widget.baselineDistance + top);
            }
            widget.verticalResolution = 2;
            widget.y = top;
            int height = widget.height = bottom - top;
            int minHeight = widget.minHeight;
            if (height < minHeight) {
                widget.height = minHeight;
            }
        }
    }

    /**
     * Returns the 33-bit PCR base from a transport stream packet whose PID matches pcrPid. It
     * returns -9223372036854775807L when fewer than 5 bytes remain, the transport error bit is
     * set, the PID differs, or the adaptation field carries no PCR.
     */
    public static long readPcrFromPacket(PacketBuffer packet, int startOfPacket, int pcrPid) {
        packet.setPosition(startOfPacket);
        if (packet.limit - packet.position < 5) {
            return -9223372036854775807L;
        }
        int header = packet.readInt();
        // 0x800000 is the transport error indicator bit in the 4-byte packet header.
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        // Bits 8 to 20 of the header hold the 13-bit PID.
        if ((header >> 8 & 0x1fff) != pcrPid) {
            return -9223372036854775807L;
        }
        // The adaptation field has to be long enough and carry the PCR flag.
        if ((header & 0x20) != 0 && packet.readUnsignedByte() >= 7 && packet.limit - packet.position >= 7 && (packet.readUnsignedByte() & 0x10) == 16) {
            // The PCR base is the first 33 of the 48 bits read: four whole bytes shifted into
            // place plus the top bit of the fifth. Example: bytes 00 00 00 01 80 give (1 << 1) | 1
            // = 3.
            byte[] pcrBytes = new byte[6];
            packet.readBytes(pcrBytes, 0, 6);
            long byte0 = pcrBytes[0];
            long byte1 = pcrBytes[1];
            long byte2 = pcrBytes[2];
            long byte3 = pcrBytes[3];
            long byte4 = pcrBytes[4];
            // Adding the masked byte to itself shifts it left by one.
            long byte3Masked = byte3 & 0xffL;
            return (byte0 & 0xffL) << 25 | (byte1 & 0xffL) << 17 | (byte2 & 0xffL) << 9 | byte3Masked + byte3Masked | (byte4 & 0xffL) >> 7;
        }
        return -9223372036854775807L;
    }

    /**
     * Appends each element, with the separator only between elements, and returns the same
     * builder. An empty iterable leaves the builder unchanged, and a null element throws
     * NullPointerException. Example: "a", 1, "b" with ", " gives "a, 1, b": the first loop exits
     * when 1 arrives, and the next loop appends "1" via toString and takes "b" back in as a
     * CharSequence.
     */
    public static final StringBuilder appendJoined(StringBuilder builder, Iterable iterable, String separator) {
        Iterator iterator = iterable.iterator();
        try {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                Objects.requireNonNull(element);
                if (element instanceof CharSequence) {
                    do {
                        ((Appendable) builder).append((CharSequence) element);
                        if (!iterator.hasNext()) {
                            return builder;
                        }
                        ((Appendable) builder).append((CharSequence) separator);
                        element = iterator.next();
                        Objects.requireNonNull(element);
                    } while (element instanceof CharSequence);
                }
                while (true) {
                    CharSequence sequence = element.toString();
                    while (true) {
                        ((Appendable) builder).append(sequence);
                        if (!iterator.hasNext()) {
                            return builder;
                        }
                        ((Appendable) builder).append((CharSequence) separator);
                        element = iterator.next();
                        Objects.requireNonNull(element);
                        if (!(element instanceof CharSequence)) {
                            break;
                        }
                        sequence = (CharSequence) element;
                    }
                }
            }
            return builder;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public Object provide() {
        return ClientHolder.INSTANCE.getClient().zzc();
    }

    public static final boolean hasFlags(int value, int mask) {
        // True only when every bit of mask is set in value. A mask of 0 is always true.
        return (value & mask) == mask;
    }

    /**
     * Returns an ActiveTraceLogger only when tracing is available, the type maps to a config flag
     * and that flag is on; anything else, including unmapped types, gets a NoOpTraceLogger. Types
     * 4, 5, 8, 9 and 10 use the short flag, 6 and 11 to 15 the long flag, 7 its own flag, and 22
     * and 23 the high flag. Example: type 7 gives offset 5, so TYPE_SEVEN_TRACING decides.
     */
    public static TraceLogger createTracer(Context context, int type) {
        lookup: {
            if (TraceSupport.isAvailable()) {
                int offset = type - 2;
                ConfigFlag flag;
                if (offset != 20 && offset != 21) {
                    switch (offset) {
                        case 2:
                        case 3:
                        case 6:
                        case 7:
                        case 8:
                            flag = TraceFlags.SHORT_TYPE_TRACING;
                            break;
                        case 4:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                            flag = TraceFlags.LONG_TYPE_TRACING;
                            break;
                        case 5:
                            flag = TraceFlags.TYPE_SEVEN_TRACING;
                            break;
                        default:
                            break lookup;
                    }
                } else {
                    flag = TraceFlags.HIGH_TYPE_TRACING;
                }
                if ((Boolean) flag.get()) {
                    return new ActiveTraceLogger(context, type);
                }
            }
        }
        return new NoOpTraceLogger();
    }

    /**
     * Only an active logger is started and given an event id; any other logger is returned as is.
     * The request id is set only when TraceIds accepts request.r.
     */
    public static TraceLogger createConfiguredTracer(Context context, int type, int eventId, zzl request) {
        TraceLogger logger = createTracer(context, type);
        if (!(logger instanceof ActiveTraceLogger)) {
            return logger;
        }
        logger.start();
        logger.setEventId(eventId);
        if (TraceIds.isValid(request.r)) {
            logger.setRequestId(request.r);
        }
        return logger;
    }

    /**
     * Returns an immutable set: one ExecutorListener when the ENABLED flag is on, otherwise the
     * empty set.
     */
    public static final Set listenerSet(Object listener, Executor executor) {
        if ((Boolean) ListenerFlags.ENABLED.get()) {
            return Collections.singleton(new ExecutorListener(listener, executor));
        }
        return Collections.emptySet();
    }

    /**
     * Treats the argument as an AdEventCallback and reports a click; any other type throws
     * ClassCastException.
     */
    @Override
    public void invoke(Object listener) {
        ((AdEventCallback) listener).onAdClicked();
    }

    @Override
    public Object create(ServiceLocator container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    /**
     * A null provider falls back to Cipher's default provider lookup. Either form throws a
     * GeneralSecurityException when the transformation is unsupported.
     */
    @Override
    public Object getInstance(String str, Provider provider) throws GeneralSecurityException {
        return provider == null ? Cipher.getInstance(str) : Cipher.getInstance(str, provider);
    }
}
