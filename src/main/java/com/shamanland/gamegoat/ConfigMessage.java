/*
 * Lite protobuf-style message whose single default instance is registered at class load and then
 * used for builders and for the reflective dynamicMethod.
 */
package com.shamanland.gamegoat;

public final class ConfigMessage extends LiteMessage
    implements LiteMessageOrBuilder {
  private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
  private int bitField0;
  private Object payload;
  private int type;
  private int payloadCase = 0;

  static {
    LiteMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
  }

  public static ConfigMessageBuilder newBuilder() {
    return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static ConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Stores type minus one and sets bit 0 of bitField0 to mark the field as set; for example,
   * setType(m, 3) stores 2.
   */
  public static void setType(ConfigMessage configMessage, int type) {
    configMessage.type = type - 1;
    configMessage.bitField0 |= 1;
  }

  @Override
  public final Object dynamicMethod(int codeRef) {
    // codeRef values 1, 3, 4, 5 and 6 reach the cases below; any other value, including 2, returns
    // null.
    switch (codeRef - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", "", "", StatusVerifier.INSTANCE, ConfigPayload.class};
        return new LiteMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ConfigMessage();
      case 4:
        return new ConfigMessageBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
