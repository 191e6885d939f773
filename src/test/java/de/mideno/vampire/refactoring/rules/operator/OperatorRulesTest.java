/*
 * Combines DummyRules with the And, Or, Xor and Not operator rules. A failing DummyRule appends
 * "Rule <name>: Condition invalid.". Because the problems list is shared and only grows, its
 * contents after each call show which inner rules were actually evaluated.
 */
package de.mideno.vampire.refactoring.rules.operator;

import static de.mideno.vampire.TestSupport.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mideno.vampire.refactoring.Problem;
import de.mideno.vampire.refactoring.rules.DummyRule;

import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;

class OperatorRulesTest {

	private final List<Problem> problems = new LinkedList<Problem>();

	/**
	 * Builds a rule with the given name and outcome; the third argument is passed unchanged.
	 */
	private static DummyRule rule(String name, boolean valid) {
		DummyRule rule = new DummyRule();
		rule.setDetails(name, valid, true);
		return rule;
	}

	@Test
	void andSkipsTheSecondRuleOnceTheFirstFails() {
		assertTrue(new AndRule(rule("A", true), rule("B", true)).checkRule(problems));
		assertFalse(new AndRule(rule("A", false), rule("B", false)).checkRule(problems));
		// Only A's problem appears, so And stops at the first failure and B never runs.
		assertEquals(List.of("Rule A: Condition invalid."), texts(problems));
		assertFalse(new AndRule(rule("C", true), rule("D", false)).checkRule(problems));
		// With C passing, D is evaluated and its problem is added.
		assertEquals(List.of("Rule A: Condition invalid.", "Rule D: Condition invalid."), texts(problems));
	}

	@Test
	void orSkipsTheSecondRuleOnceTheFirstPasses() {
		assertTrue(new OrRule(rule("A", true), rule("B", false)).checkRule(problems));
		// Or stops once A passes, so B's failure leaves no trace.
		assertTrue(problems.isEmpty());
		// A fails and B passes, so the result is true, but A's problem stays in the list.
		assertTrue(new OrRule(rule("A", false), rule("B", true)).checkRule(problems));
		assertFalse(new OrRule(rule("C", false), rule("D", false)).checkRule(problems));
		assertEquals(List.of("Rule A: Condition invalid.", "Rule C: Condition invalid.", "Rule D: Condition invalid."), texts(problems));
	}

	@Test
	void xorRunsBothRules() {
		assertTrue(new XorRule(rule("A", true), rule("B", false)).checkRule(problems));
		// Xor evaluates both rules; the result is true, yet B's problem is still recorded.
		assertEquals(List.of("Rule B: Condition invalid."), texts(problems));
		assertFalse(new XorRule(rule("C", true), rule("D", true)).checkRule(problems));
		assertFalse(new XorRule(rule("E", false), rule("F", false)).checkRule(problems));
		// Two passing or two failing rules give false. C and D add nothing, while E and F each add
		// a problem.
		assertEquals(List.of("Rule B: Condition invalid.", "Rule E: Condition invalid.", "Rule F: Condition invalid."), texts(problems));
	}

	@Test
	void notInvertsTheResultAndKeepsTheInnerProblems() {
		// Negating a passing rule gives false but adds no problem of its own.
		assertFalse(new NotRule(rule("A", true)).checkRule(problems));
		assertTrue(problems.isEmpty());
		assertTrue(new NotRule(rule("B", false)).checkRule(problems));
		// Negating a failing rule gives true and keeps the inner error problem unchanged.
		assertEquals(List.of("Rule B: Condition invalid."), texts(problems));
		assertEquals(Problem.TYPE_ERROR, problems.get(0).getType());
	}

}
