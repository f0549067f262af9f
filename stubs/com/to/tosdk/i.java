// Stand-in for the TOSDK start-up configuration: holds what the game sets through its builder.
package com.to.tosdk;

public class i {
    private String secret, channel, gameId, channelId, ownerTag, toponAppId, toponAppKey;
    private boolean optionA, optionB, mediation;

    @Override
    public String toString() {
        return "secret=" + secret + " options=" + optionA + "/" + optionB + " channel=" + channel
                + " mediation=" + mediation + " gameId=" + gameId + " channelId=" + channelId
                + " ownerTag=" + ownerTag + " toponAppId=" + toponAppId + " toponAppKey=" + toponAppKey;
    }

    public static class a_2 {
        private final i config = new i();

        public a_2 a(String secret) {
            config.secret = secret;
            return this;
        }

        public a_2 a(boolean option) {
            config.optionA = option;
            return this;
        }

        public a_2 b(boolean option) {
            config.optionB = option;
            return this;
        }

        public a_2 b(String channel) {
            config.channel = channel;
            return this;
        }

        public a_2 c(boolean mediation) {
            config.mediation = mediation;
            return this;
        }

        public a_2 c(String gameId) {
            config.gameId = gameId;
            return this;
        }

        public a_2 b(String channelId, String ownerTag) {
            config.channelId = channelId;
            config.ownerTag = ownerTag;
            return this;
        }

        public a_2 a(String toponAppId, String toponAppKey) {
            config.toponAppId = toponAppId;
            config.toponAppKey = toponAppKey;
            return this;
        }

        public i a() {
            return config;
        }
    }
}
