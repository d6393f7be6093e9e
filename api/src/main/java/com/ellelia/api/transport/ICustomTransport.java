package com.ellelia.api.transport;

import com.ellelia.api.ICustomMessage;
import com.ellelia.api.ScriptingContext;

/**
 * Pluggable transport: it creates connections and sends a payload over one of them to get a reply
 * message.
 */
public interface ICustomTransport
{
  
  /**
   * Create anew connection based on the given config
   * 
   * @param ctx {@link CustomTransportConfiguration}
   * @return a new connection
   * @throws Throwable
   */
  ICustomConnection createNewConnection(CustomTransportConfiguration ctx) throws Throwable;

  /**
   * 
   * @param con connection (ex, socket, http client)
   * @param transConfig {@link CustomTransportConfiguration}
   * @param payload
   * @param ctx {@link ScriptingContext}
   * @return the response message
   * @throws Throwable
   */
  ICustomMessage invoke(ICustomConnection con,
                        CustomTransportConfiguration transConfig,
                        ICustomMessage payload,
                        ScriptingContext ctx) throws Throwable;
}
