/* Stand-in for the obfuscated Chartboost SDK type that ListenerAdapter 9 hands its success result to. */
package app.camera.imaging

class SuccessCallbackTarget
