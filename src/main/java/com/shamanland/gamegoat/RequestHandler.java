/*
 * Ad request handler contract: execute returns a result and may also fail on response format,
 * while dispatch returns nothing.
 */
package com.shamanland.gamegoat;

public interface RequestHandler
{
    Object execute(final AdRequestInfo info, final Request request, final HandlerContext context) throws RequestFailedException, ResponseFormatException;
    
    void dispatch(final AdRequestInfo info, final Request request, final HandlerContext context) throws RequestFailedException;
}
