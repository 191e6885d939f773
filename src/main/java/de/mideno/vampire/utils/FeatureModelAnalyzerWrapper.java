package de.mideno.vampire.utils;

import de.ovgu.featureide.fm.core.FeatureModel;
import de.ovgu.featureide.fm.core.FeatureModelAnalyzer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * does the analysis using Job class
 * waits for other jobs to finish before quitting them and trying itself
 */

public class FeatureModelAnalyzerWrapper {

	
	private FeatureModel featureModel;

	/**
	 * States of analysis returned by startAnalysis().
	 */
	public static final int STATE_UNDEF = 0; // not yet started, waiting in queue etc.
	public static final int STATE_RUNNING = 1;
	public static final int STATE_ERROR = 2;
	public static final int STATE_OK = 3;

	boolean waiting = false; // currently waiting for shutdown of running job

	private FeatureModelAnalyzer analyzer;

	public Job analyzeJob;

	public FeatureModelAnalyzerWrapper(FeatureModel featureModel) {
		this.featureModel = featureModel;
	}

	public FeatureModel getFeatureModel() {
		return featureModel;
	}
	
	/**
	 * starting analysis
	 * 
	 * @return STATE_UNDEF if the analysis was scheduled, STATE_RUNNING if a scheduled analysis is already waiting,
	 *         STATE_OK if there is no feature model to analyze
	 */
	public int startAnalysis() {
		// grab current feature model	
		final FeatureModel fm = getFeatureModel();
		if (fm == null || fm.getRoot() == null) {
			// if fm is empty, quit analysis
			return STATE_OK;
		}
		// A second call while a waiter is still pending returns here without scheduling another
		// one, so at most one waiter is queued at a time.
		if (waiting) {
			// already waiting to be executed
			return STATE_RUNNING;
		}
		// abort running analysis and wait for it to finish
		waiting = true;
		
		// we cascade jobs: a waiting job cancels and joins the running
		// analysis, then schedules a new analysis job
		final Job waiter = new Job("Analyze feature model (waiting)") {

			@Override
			protected IStatus run(IProgressMonitor monitor) {
				
				try {// wait for current job to finish
					// On the first call neither field has been set yet, so there is nothing to
					// cancel or join.
					if (analyzeJob != null && analyzer != null) {
						analyzer.cancel(true); // request cancel
						analyzeJob.join(); // wait for the running job to finish
					}
				} catch (InterruptedException e) {									
					// Job has been cancelled.
				} finally {
					
					// Runs even when join is interrupted, and waiting is reset here so that later
					// calls can schedule again.
					if (analyzer != null)
						analyzer.cancel(false);

					waiting = false;
				}
				
				analyzeJob = new Job("Analyze feature model") {
					@Override
					protected IStatus run(IProgressMonitor monitor) {
						// If a newer startAnalysis call has set waiting again before this job
						// starts, it returns at once and leaves the work to the job that newer
						// waiter schedules.
						if (waiting) {//cancel immediately
							return Status.OK_STATUS;							
						}
	
						// new analysis
						analyzer = getFeatureModel().getAnalyser();
						monitor.subTask(null);
						monitor.done();
						monitor.setCanceled(true);//specify that analyzer has finished
						return Status.OK_STATUS;
	
					}


				};
				analyzeJob.setPriority(Job.LONG);
				analyzeJob.schedule();
				return Status.OK_STATUS;
			}

		};
		waiter.setPriority(Job.DECORATE);
		waiter.schedule();
		return STATE_UNDEF;
	}



}
