/* Stand-ins for an unidentified outside library's payload and its owner, which ListenerAdapter.apply passes through. */
package pipeline

class Payload

class PayloadOwner
