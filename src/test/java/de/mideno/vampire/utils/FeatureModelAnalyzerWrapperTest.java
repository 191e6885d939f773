/*
 * Checks when FeatureModelAnalyzerWrapper starts its analysis job and what state startAnalysis
 * reports. With no model, or with a model that has no root, startAnalysis reports STATE_OK.
 */
package de.mideno.vampire.utils;

import static de.mideno.vampire.TestSupport.copyExample;
import static de.mideno.vampire.TestSupport.project;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.ovgu.featureide.fm.core.FeatureModel;

import host.Launcher;

import java.nio.file.Path;

import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FeatureModelAnalyzerWrapperTest {

	@Test
	void withoutAModelOrRootThereIsNothingToAnalyse() {
		assertEquals(FeatureModelAnalyzerWrapper.STATE_OK, new FeatureModelAnalyzerWrapper(null).startAnalysis());
		assertEquals(FeatureModelAnalyzerWrapper.STATE_OK, FeatureIDEWrapper.analyseFM(new FeatureModel()));
	}

	@Test
	void anAnalysisIsScheduledOnceAndRunsToItsEnd(@TempDir Path tmp) throws Exception {
		FeatureModel model = project(copyExample(tmp)).getFeatureModel();
		FeatureModelAnalyzerWrapper wrapper = new FeatureModelAnalyzerWrapper(model);
		// Suspending the job manager keeps the scheduled job from running, so the second call
		// finds it pending and gets STATE_RUNNING instead of scheduling again.
		Job.getJobManager().suspend();
		try {
			assertEquals(FeatureModelAnalyzerWrapper.STATE_UNDEF, wrapper.startAnalysis());
			assertEquals(FeatureModelAnalyzerWrapper.STATE_RUNNING, wrapper.startAnalysis());
		} finally {
			// The manager is resumed in finally, so a failed assertion cannot leave later jobs
			// stuck.
			Job.getJobManager().resume();
		}
		Launcher.waitForJobs(Display.getDefault());
		assertEquals(Status.OK_STATUS, wrapper.analyzeJob.getResult());
		// Once the job has ended, a new call schedules again and reports STATE_UNDEF; waiting
		// afterwards keeps that job from outliving the test.
		assertEquals(FeatureModelAnalyzerWrapper.STATE_UNDEF, wrapper.startAnalysis());
		Launcher.waitForJobs(Display.getDefault());
	}
}
