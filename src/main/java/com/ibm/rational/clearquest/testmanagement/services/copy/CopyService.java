/*
 * Runs a tree copy of an artifact as an Eclipse job from its own thread. The constructor only
 * stores the copy settings, and run() builds a TreeCopyJob from them, schedules it, then blocks on
 * the job until it ends and prints its outcome to standard output. Callers start the thread so
 * that their own thread does not wait on the copy.
 */
package com.ibm.rational.clearquest.testmanagement.services.copy;

import com.ibm.rational.clearquest.testmanagement.services.ServicesPlugin;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.FileLocationManager;
import com.ibm.rational.clearquest.testmanagement.services.repository.core.IterationManager;
import com.ibm.rational.clearquest.testmanagement.services.ui.IMessageDialog;
import com.ibm.rational.common.ui.internal.IPanelContainer;
import com.ibm.rational.dct.artifact.core.Artifact;

import java.util.HashMap;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

/**
 * this class runs the copy job in a thread and logs the status info of the job.
 *  
 */
public class CopyService extends Thread {

    private TreeCopyJob copyJob;

    /**
     * main message dialog
     */
    private IMessageDialog msgDlg;

    private Artifact artifact = null;

    private int maxTpLevel = 0;

    private CopyInfo copyInfo = null;

    private IPanelContainer panelContainer = null;

    private FileLocationManager fLocs = null;

    private IterationManager iterations = null;

    private HashMap externalFileHash = null;

    public CopyService(Artifact artifact, int maxTpLevel, CopyInfo copyInfo,
            IPanelContainer panelContainer, FileLocationManager fLocs,
            IterationManager iterations, HashMap externalFileHash) {
        // Names the thread "copy", the same name that is given to the job.
        super("copy");

        this.artifact = artifact;
        this.maxTpLevel = maxTpLevel;
        this.copyInfo = copyInfo;
        this.panelContainer = panelContainer;
        this.fLocs = fLocs;
        this.iterations = iterations;
        this.externalFileHash = externalFileHash;

        // The field has no initializer, so it is still null here and the plugin's default dialog
        // is always taken.
        if (msgDlg == null) {
            // Default Message viewer
            msgDlg = ServicesPlugin.getDefault().getMessageDialog();
        }
    }

    @Override
    public void run() {
        copyJob = new TreeCopyJob("copy", artifact, maxTpLevel, copyInfo,
                panelContainer, fLocs, iterations, externalFileHash);
        // A user job that is not a system job, so the Eclipse UI may show its progress to the
        // user.
        copyJob.setUser(true);
        copyJob.setSystem(false);
        // 10 is the value of Job.INTERACTIVE, the highest of the job priority classes.
        copyJob.setPriority(10);
        copyJob.schedule();
        copyJob.addJobChangeListener(new JobChangeAdapter() {
            public void done(IJobChangeEvent event) {
                IStatus status = event.getResult();
                if (status.getCode() == IStatus.CANCEL) {
                    System.out.println("Job canceled!");
                } else if (status.getCode() == IStatus.ERROR) {
                    System.out.println("Error!");
                } else if (status.isOK() == true) {
                    System.out.println("Job ran to completion!");
                }
            }
        });
        try {
            System.out.println("Waiting on the Job...");
            // Blocks this thread, not the caller of start(), until the job has finished.
            copyJob.join();
            System.out.println("Job Done!");
        } catch (InterruptedException ie) {
            // An interrupted wait is only logged; the finally block still runs.
            System.out.println("thread interrupted.");
        } finally {
            if (copyJob != null) {
                if (copyJob.getResult().getCode() == IStatus.CANCEL) {
                    System.out.println(copyJob.getName() + "was canceled.");
                }
            } else {
                System.out.println(copyJob.getName() + "Completed.");
            }
        }
    }
}
