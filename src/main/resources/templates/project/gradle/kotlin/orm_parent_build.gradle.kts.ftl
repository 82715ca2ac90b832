description = "${projectName}-orm"
