/*
 * Stand-in for myTracker's PersonalizeRequest, which the deferred calls of app.dispatch and app.dispatch2 only pass
 * on or cast to.
 */
package com.my.tracker.personalize

class PersonalizeRequest
