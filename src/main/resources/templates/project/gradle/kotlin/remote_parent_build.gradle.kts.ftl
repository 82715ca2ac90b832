description = "${projectName}-remote"
