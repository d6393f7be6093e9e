/*
 * Looks up a traffic message converter by protocol id and Java class together. The static block
 * registers converters once, when the class loads, into a static map keyed by StrategyKey.
 * getStrategy builds a key from its two arguments and returns the matching converter, or null if
 * none matches. addStrategy is private and only the static block calls it, so after initialization
 * lookups only read the map.
 */
package com.ellelia.api.traffic;

import com.ellelia.api.traffic.http.internal.HttpV1MessageConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a ITrafficMessageConverter to a protocol-id and Java type.
 */
public class TrafficMessageConverterFactory
{
    /**
     * Protocol id constants for the converters registered here; callers pass them to getStrategy.
     */
    public interface StandardProtocolIds
    {
        /**
         * The protocol id for HTTP (version 1). This is a unique ID used to identify the HTTP Traffic strategy and must be unique between strategies.
         */
        public static final String HTTP_V1="http-v1"; //$NLS-1$
    }

    /**
     * Keyed by protocol id and native class together, so one id can map to several converters that
     * differ by class.
     */
    private static Map<StrategyKey, ITrafficMessageConverter<?>> _map = new HashMap<StrategyKey, ITrafficMessageConverter<?>>();

    static
    {
        // Registers the HTTP converter under its own reported id and class; getStrategy finds only
        // converters registered here.
        addStrategy(new HttpV1MessageConverter());
    }

    private TrafficMessageConverterFactory()
    {
    }

    public static <T> ITrafficMessageConverter<T> getStrategy(String protocolId,Class<T> nativeClass)
    {
        // The unchecked cast holds because the key includes the converter's own getNativeClass.
        // For example, getStrategy("http-v1", X.class) finds the HTTP converter only if it reports
        // exactly X.class; a subclass or superclass of X gives null.
        return (ITrafficMessageConverter<T>)_map.get(new StrategyKey(protocolId, nativeClass));
    }

    private static void addStrategy(ITrafficMessageConverter<?> strategy)
    {
        // A second converter with the same id and class replaces the first.
        _map.put(StrategyKey.buildKey(strategy), strategy);
    }

    private static class StrategyKey
    {
        private String _protocolId;
        private Class<?> _nativeClass;

        /**
         * Private, so keys are built only by getStrategy and buildKey.
         */
        private StrategyKey(String protocolId,Class<?> nativeClass)
        {
            _protocolId = protocolId;
            _nativeClass = nativeClass;
        }

        public static StrategyKey buildKey(ITrafficMessageConverter<?> strategy)
        {
            return new StrategyKey(strategy.getProtocolId(), strategy.getNativeClass());
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            // Combines both fields and counts a null field as 0, so keys that equals treats as
            // equal get equal hashes.
            result = prime * result + ((_nativeClass == null) ? 0 : _nativeClass.hashCode());
            result = prime * result + ((_protocolId == null) ? 0 : _protocolId.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            // Exact class comparison, so only another StrategyKey can be equal.
            if (getClass() != obj.getClass())
                return false;
            StrategyKey other = (StrategyKey)obj;
            // Null-aware comparison: two null classes match, but a null and a non-null class do
            // not.
            if (_nativeClass == null)
            {
                if (other._nativeClass != null)
                    return false;
            }
            else if (!_nativeClass.equals(other._nativeClass))
                return false;
            if (_protocolId == null)
            {
                if (other._protocolId != null)
                    return false;
            }
            else if (!_protocolId.equals(other._protocolId))
                return false;
            return true;
        }

    }

}
