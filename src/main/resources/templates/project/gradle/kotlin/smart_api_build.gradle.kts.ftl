description = "${projectName}-api"
