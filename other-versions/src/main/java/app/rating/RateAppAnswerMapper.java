/*
 * Turns two enums into lowercase string keys, one switch each. Every listed constant has a fixed
 * key, and a constant without a case throws NoWhenBranchMatchedException instead of falling back
 * to a default.
 */
package app.rating;

import kotlin.NoWhenBranchMatchedException;

import review.RateAppAnswer;

import search.Strategy;

import za.l_2;

public abstract class RateAppAnswerMapper {
   public static final String rateAnswerKey(RateAppAnswer rateAppAnswer) {
      l_2.f(rateAppAnswer, "rateAppAnswer");
      String key;
      // For example, NOT_NOW yields "not_now"; a new RateAppAnswer constant needs its own case
      // here, or this method throws for it.
      switch (rateAppAnswer) {
         case YES:
            key = "yes";
            break;
         case NOT_NOW:
            key = "not_now";
            break;
         case NEVER:
            key = "never";
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return key;
   }

   public static final String searchStrategyKey(Strategy searchStrategy) {
      l_2.f(searchStrategy, "searchStrategy");
      String key;
      // For example, FOLLOWER_FOLLOWING yields "follower_following".
      switch (searchStrategy) {
         case FOLLOWING_FOLLOWING:
            key = "following_following";
            break;
         case FOLLOWER_FOLLOWING:
            key = "follower_following";
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return key;
   }
}
