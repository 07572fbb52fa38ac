/*
 * Stand-in for myTracker's PersonalizeRequest, which the deferred calls of app.dispatch,
 * app.dispatch and com.my.target only pass on or cast to.
 */
package com.my.tracker.personalize

class PersonalizeRequest
